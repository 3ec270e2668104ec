package com.IxreVia.weather.model;

import java.io.Serializable;

/**
 * Serializable news entry; name, summary and detail start null until set.
 */
final public class NewsItem implements Serializable
{
	private String name;
	private String summary;
	private String detail;
	/**
	 * An index of -1 means no position has been assigned yet.
	 */
	private int index = -1;
	private int count = 0;
	/**
	 * url, iconUrl and time stay null until set, while dateText, title and subtitle start empty.
	 */
	private String url = null;
	private String iconUrl = null;
	private String time = null;
	private String dateText = "";

	private boolean hidden = false;
	private boolean selected = false;
	private boolean expanded = false;

	public String title = "";
	public String subtitle = "";

	public final String getDateText()
	{
		return dateText;
	}

	public final void setCount(int count)
	{
		this.count = count;
	}

	public final void setDateText(String dateText)
	{
		this.dateText = dateText;
	}

	public final int getCount()
	{
		return count;
	}

	public final void setIndex(int index)
	{
		this.index = index;
	}

	public final void setName(String name)
	{
		this.name = name;
	}

	public final String getName()
	{
		return name;
	}

	public final void setIconUrl(String ImageUrl)
	{
		this.iconUrl = ImageUrl;
	}

	public final int getIndex()
	{
		return index;
	}

	public final void setUrl(String url)
	{
		this.url = url;
	}

	public final String getUrl()
	{
		return url;
	}

	public final void setTime(String time)
	{
		this.time = time;
	}

	public final String getIconUrl()
	{
		return iconUrl;
	}

	public final void setSummary(String summary)
	{
		this.summary = summary;
	}

	public final String getTime()
	{
		return time;
	}

	public final void setDetail(String detail)
	{
		this.detail = detail;
	}

	public final String getSummary()
	{
		return summary;
	}

	public final String getDetail()
	{
		return detail;
	}
}
