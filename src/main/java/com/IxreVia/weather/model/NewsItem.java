package com.IxreVia.weather.model;

import java.io.Serializable;

/**
 * Serializable saved city (a row of ListWeathInfo); code, warningJson and forecastJson start null
 * until set.
 */
final public class NewsItem implements Serializable
{
	private String code;
	private String warningJson;
	private String forecastJson;
	/**
	 * A sort of -1 means no position has been assigned yet.
	 */
	private int sort = -1;
	private int flag = 0;
	/**
	 * nowJson, saveTime and refreshTime stay null until set, while cityName, lastSaveTime and
	 * lastWeatherJson start empty.
	 */
	private String nowJson = null;
	private String saveTime = null;
	private String refreshTime = null;
	private String cityName = "";

	private boolean hidden = false;
	private boolean selected = false;
	private boolean expanded = false;

	public String lastSaveTime = "";
	public String lastWeatherJson = "";

	public final String getCityName()
	{
		return cityName;
	}

	public final void setFlag(int flag)
	{
		this.flag = flag;
	}

	public final void setCityName(String cityName)
	{
		this.cityName = cityName;
	}

	public final int getFlag()
	{
		return flag;
	}

	public final void setSort(int sort)
	{
		this.sort = sort;
	}

	public final void setCode(String code)
	{
		this.code = code;
	}

	public final String getCode()
	{
		return code;
	}

	public final void setSaveTime(String saveTime)
	{
		this.saveTime = saveTime;
	}

	public final int getSort()
	{
		return sort;
	}

	public final void setNowJson(String nowJson)
	{
		this.nowJson = nowJson;
	}

	public final String getNowJson()
	{
		return nowJson;
	}

	public final void setRefreshTime(String refreshTime)
	{
		this.refreshTime = refreshTime;
	}

	public final String getSaveTime()
	{
		return saveTime;
	}

	public final void setWarningJson(String warningJson)
	{
		this.warningJson = warningJson;
	}

	public final String getRefreshTime()
	{
		return refreshTime;
	}

	public final void setForecastJson(String forecastJson)
	{
		this.forecastJson = forecastJson;
	}

	public final String getWarningJson()
	{
		return warningJson;
	}

	public final String getForecastJson()
	{
		return forecastJson;
	}
}
