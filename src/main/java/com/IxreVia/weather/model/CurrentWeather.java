/*
 * Holds a city's current conditions as strings, all starting empty. parse fills them from JSON
 * text and toJson writes them back under the same keys.
 */
package com.IxreVia.weather.model;

import com.IxreVia.Common.WeatherUtil;

import org.json.JSONException;
import org.json.JSONObject;

final public class CurrentWeather
{
	 public String city;
	 public String cityId;
	 public String  temperature;
	 public String  windInfo;     // 风向 + 风力
	 public String humidity;

	 public CurrentWeather()
	 {
		 city = "";
		 cityId = "";
		 temperature = "";
		 windInfo = "";
		 humidity = "";
	 }

	 /**
	  * A JSONException is only printed, so fields read before a missing key keep their new values
	  * and the rest keep their old ones.
	  */
	 public final void parse(String strData)
	 {
		 JSONObject json = WeatherUtil.parseJson(strData);
		 try
		 {
			 city = json.getString("city");
			 cityId = json.getString("cityid");
			 temperature = json.getString("temp");
			 // Wind direction and force are joined with no separator, e.g. WD "N" and WS "3" give
			 // "N3".
			 windInfo = json.getString("WD")
					 + json.getString("WS");
			 humidity = json.getString("SD");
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
			 JSONObject oResult = new JSONObject();
			 oResult.put("city", city);
			 oResult.put("cityid", cityId);
			 oResult.put("temp", temperature);
			 oResult.put("SD", humidity);
			 // The joined wind text goes under WD with an empty WS, so running parse on this
			 // output rebuilds the same windInfo.
			 oResult.put("WD", windInfo);
			 oResult.put("WS", "");

			 return oResult;
		 }
		 catch (JSONException e)
		 {
			 e.printStackTrace();
		 }

		 return null;
	 }
}
