/*
 * Fetches weather text for a city code from a remote service. postQuery sends a signed JSON POST,
 * and each fetch method falls back to a GET of a per-city page when the POST does not return HTTP
 * 200. The raw response body is left in the caller's buffer for parsing elsewhere.
 */
package com.IxreVia.weather.net;

import com.IxreVia.Common.DateHelper;
import com.IxreVia.Common.WeatherUtil;

import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

final public class WeatherFetcher
{
	private HttpHelper http;

	public WeatherFetcher()
	{
		http = new HttpHelper();
	}

	/**
	 * Returns true only for status 200; the body or error text stays in urlResult either way.
	 */
	private boolean postQuery(String szCode, StringBuffer urlResult, String szOption)
	{
		JSONObject json = new JSONObject();
		Date date = DateHelper.getCurrentDate();
		date.setYear(date.getYear() - 1900);
		int httpResult = -1;

		try
		{
			json.put("citycode", szCode);
			json.put("option", szOption);
			String strOtherMsg = "YOUR_CHECK_KEY";
			Date checkDate = DateHelper.getCurrentDate();
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			checkDate.setYear(checkDate.getYear() - 1900);
			String dstr = formatter.format(checkDate);
			// The check code is the MD5 hex of the city code, option, formatted day and a fixed
			// key string joined by "|", e.g. code|weather|day|key.
			String szDataContent = szCode + "|" + szOption + "|" + dstr + "|"
					+ strOtherMsg;
			szDataContent = WeatherUtil.md5Hex(szDataContent);
			json.put("chkcode", szDataContent);

			SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
			json.put("date", myFmt.format(date));

			String urlString = "http://api.weather.rj.91.com/getweatherinfo";
			httpResult = HttpHelper.httpPost(urlString, json, urlResult);
			if (httpResult == HttpURLConnection.HTTP_OK)
			{
				return  true;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return  false;
	}

	public final boolean fetchWeather(String cityCode, StringBuffer out_strResult,
			StringBuffer out_strCity)
	{
		boolean usePost = true;

		if (usePost == true && postQuery(cityCode, out_strResult, "weather") == true)
		{
			return  true;
		}
		
		int httpResult = -1;
		// Appends the text "false" to out_strCity only on the GET path, so the caller can tell
		// which query was used; a successful POST leaves it untouched.
		out_strCity.append(false); // 返回使用的query方式: GET
		String weatherUrl = "http://api.weather.rj.91.com/getweatherinfo" + cityCode
				+ ".html";

		// httpGet clears out_strResult first, dropping anything the failed POST left there.
		httpResult = HttpHelper.httpGet(weatherUrl, out_strResult);
		
		if (httpResult != HttpURLConnection.HTTP_OK)
		{
			return  false;
		}
		
		return true;
	}

	public final boolean fetchCurrentWeather(String cityCode, StringBuffer out_strResult,
			StringBuffer out_strCity)
	{
		boolean usePost = true;
		
		// Same flow as fetchWeather, but the POST asks for a comma-separated option list with two
		// entries in one request.
		if (usePost == true && postQuery(cityCode, out_strResult, "now,tqyj") == true)
		{
			return  true;
		}
		
		int httpResult = -1;
		out_strCity.append(false); // 返回使用的query方式: GET
		String weatherUrl = "http://api.weather.rj.91.com/getweatherinfo" + cityCode
				+ ".html";

		httpResult = HttpHelper.httpGet(weatherUrl, out_strResult);
		
		if (httpResult != HttpURLConnection.HTTP_OK)
		{
			return  false;
		}
		
		return true;
	}
}
