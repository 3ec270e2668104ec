/*
 * Holds a city's five-day forecast: UV index, city name and id, and two parallel lists of five
 * temperature and five weather strings, indexed by day from 0. parse reads them from JSON keys
 * numbered 1 to 5, and toJson writes the same keys back.
 */
package com.IxreVia.weather.model;

import com.IxreVia.Common.WeatherUtil;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

final public class ForecastInfo
{
	 public String indexUv;
	 public String city;
	 public String cityId;
	 public Vector temperatures;
	 public Vector weathers;

	 public ForecastInfo()
	 {
		 indexUv = "";
		 city = "";
		 cityId = "";
		 temperatures = new Vector();
		 weathers = new Vector();
	 }

	 public final void parse(String strData)
	 {
		 JSONObject root = WeatherUtil.parseJson(strData);
		 try
		 {
			 indexUv = root.getString("index_uv");
			 city = root.getString("city");
			 cityId = root.getString("cityid");
			 // Values are appended and never cleared, so a second parse on the same object adds
			 // entries after index 4, while toJson keeps emitting the first parse's values.
			 temperatures.add(root.getString("temp1"));
			 temperatures.add(root.getString("temp2"));
			 temperatures.add(root.getString("temp3"));
			 temperatures.add(root.getString("temp4"));
			 temperatures.add(root.getString("temp5"));

			 weathers.add(root.getString("weather1"));
			 weathers.add(root.getString("weather2"));
			 weathers.add(root.getString("weather3"));
			 weathers.add(root.getString("weather4"));
			 weathers.add(root.getString("weather5"));
		 }
		 catch (JSONException e)
		 {
			 e.printStackTrace();
		 }
	 }

	 public final JSONObject toJson()
	 {
		 try
		 {
			 JSONObject oRet = new JSONObject();
			 oRet.put("index_uv", indexUv);
			 oRet.put("city", city);
			 oRet.put("cityid", cityId);
			 // Each list needs at least five entries; after a failed or missing parse, get throws
			 // ArrayIndexOutOfBoundsException, which the JSONException catch does not handle.
			 oRet.put("temp1", temperatures.get(0));
			 oRet.put("temp2", temperatures.get(1));
			 oRet.put("temp3", temperatures.get(2));
			 oRet.put("temp4", temperatures.get(3));
			 oRet.put("temp5", temperatures.get(4));
			 oRet.put("weather1", weathers.get(0));
			 oRet.put("weather2", weathers.get(1));
			 oRet.put("weather3", weathers.get(2));
			 oRet.put("weather4", weathers.get(3));
			 oRet.put("weather5", weathers.get(4));
			 
			 return oRet;
		 }
		 catch (JSONException e)
		 {
			 e.printStackTrace();
		 }
		 return null;
	 }
}
