/*
 * Finds the name of the city the device is in. getCurrentCity reads the last known fix from the
 * best enabled provider, or else from the network provider. It asks a weather web service to name
 * the city at those coordinates and falls back to the platform Geocoder when that gives nothing.
 * Every failure along the way yields null. The method is synchronized and keeps the
 * LocationManager it obtains for later calls.
 */
package com.IxreVia.Common;

import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import com.IxreVia.weather.net.HttpHelper;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class CityLocator
{
	public CityLocator(Context context)
	{
		this.context = context;
	}
	
	//返回设备当前位置的城市名称
	public synchronized String getCurrentCity()
	{
		// With a null context the manager stays null; the NullPointerException on the next call is
		// caught below and null is returned.
		if(locationManager == null && context != null)
			locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
		
        try
        {
            // With both GPS and network providers off there is no fix to read, so the method gives
            // up at once.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
            	return null;

			if(locationManager == null && context != null)
				locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);

            // The criteria ask for a fine, low-power fix without altitude or bearing;
            // getBestProvider with true only considers enabled providers and may return null.
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setCostAllowed(true);
            criteria.setPowerRequirement(Criteria.POWER_LOW);
            String best = locationManager.getBestProvider(criteria, true);
            Location location = null;
            if (best != null)
                location = locationManager.getLastKnownLocation(best);
            // If the best provider has no cached fix, the network provider's last fix is tried
            // instead.
            if (location == null)
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location == null)
                return null;

            // The lookups below go over the network, so an offline device yields null even when it
            // has a fix.
            if (!OtherHelp.isNetworkAvailable(context))
                return null;
            String city = getCityName(location.getLatitude(), location.getLongitude());
            if (!TextUtils.isEmpty(city))
            	return city;

            // At most one address is requested; a null or empty list means no city.
            List<Address> addList = (new Geocoder(context, Locale.getDefault())).getFromLocation(location.getLatitude(), location.getLongitude(), 1);

            if (addList == null || addList.size() <= 0)
            	return null;

            city = (addList.get(0)).getLocality();
            if (city == null)
            	return null;

            // Everything from the first 市 is cut off, otherwise everything from the first 县, so
            // "北京市" becomes "北京"; a name with neither is returned whole.
            int shi = city.indexOf("市", 0);
            if (shi != -1)
                return city.substring(0, shi);

            int xian = city.indexOf("县", 0);
            return xian == -1 ? city : city.substring(0, xian);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
		
		return null;
	}
	
    /**
     * Returns the "cityname" field of the service's JSON reply, or null when the request fails or
     * the reply lacks that field.
     */
    private static String getCityName(double latitude, double longitude)
    {
        String city = null;
        StringBuffer str = new StringBuffer();
        if (CityLocator.requestCityName(latitude, longitude, str))
            try
            {
                JSONObject jsonObj = WeatherUtil.parseJson(str.toString());
                city = jsonObj.getString("cityname");
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        return city;
    }
	
    /**
     * Posts a JSON body with option "city" and the coordinates as six-decimal strings, jd for
     * longitude and wd for latitude; for example 116.4 becomes "116.400000". str receives whatever
     * httpPost writes, and true means HTTP 200.
     */
    private static boolean requestCityName(double latitude, double longitude, StringBuffer str)
    {
        boolean ok = false;
        String url = "http://api.weather.rj.91.com/getweatherjson";
        JSONObject jsonObj = new JSONObject();
        HttpHelper.getInstance();
        try {
        	jsonObj.put("option", "city");
            jsonObj.put("jd", String.format("%.6f", Double.valueOf(longitude)));
            jsonObj.put("wd", String.format("%.6f", Double.valueOf(latitude)));
            
            
            if (HttpHelper.httpPost(url, jsonObj, str) == HttpURLConnection.HTTP_OK)
            	ok = true;
            
		} catch (Exception e) {
			e.printStackTrace();
		}

        return ok;
    }
    
	private Context context = null;
	private LocationManager locationManager = null;
}
