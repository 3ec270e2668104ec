/*
 * Holds a weather report's text fields as strings, all starting empty. parse reads them from JSON
 * and toJson writes them back under the same short keys.
 */
package com.IxreVia.weather.model;

import com.IxreVia.Common.WeatherUtil;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

final public class WeatherInfo implements Serializable
{
	private String weather;
	private String color;
	private String grade;
	private String content;
	private String remark;
	private String wind;
	private String imageUrl;
	private String publishTime;
	private String extra;
	public String local;

	public WeatherInfo()
	{
		weather = "";
		color = "";
		grade = "";
		content = "";
		remark = "";
		wind = "";
		imageUrl = "";
		publishTime = "";
		extra = "";
		local = "";
	}

	public final String getWeather()
	{
		return weather;
	}
	
	public final String getImageUrl()
	{
		return imageUrl;
	}

	/**
	 * Returns true only when every required key was read. On null input or any exception it clears
	 * all fields, including ones assigned before the failure, and returns false.
	 */
	public final boolean parse(String strData)
	{
		if (strData != null)
		{
			JSONObject root = WeatherUtil.parseJson(strData);
			
			try
			{
				weather = root.getString("weather");
				color = root.getString("color");
				imageUrl = root.getString("imgurl");
				grade = root.getString("grade");
				content = root.getString("content");
				remark = root.getString("bz");
				wind = root.getString("fy");
				publishTime = root.getString("fbtime");
				// local is optional; on a successful parse it keeps its previous value when the
				// key is absent.
				if (root.has("local") == true)
				{
					local = root.getString("local");
				}				
				
				return true;
			} 
			catch (Exception e)
			{
				e.printStackTrace();
			}			
		}
		
		weather = "";
		color = "";
		grade = "";
		content = "";
		remark = "";
		wind = "";
		imageUrl = "";
		publishTime = "";
		extra = "";
		local = "";
		
		return false;
	}
	
	public final JSONObject toJson()
	{
		try
		{
			JSONObject oRet = new JSONObject();
			oRet.put("weather", weather);
			oRet.put("color", color);
			oRet.put("imgurl", imageUrl);
			oRet.put("grade", grade);
			oRet.put("content", content);
			oRet.put("bz", remark);
			oRet.put("fy", wind);
			oRet.put("fbtime", publishTime);
			// local is always written, even when empty, while extra is never written or parsed.
			oRet.put("local", local);
			
			return oRet;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		return null;
	}
}
