package com.IxreVia.weather.model;

/**
 * Text with the drawable ids of its large logo and its small icon; text starts empty, not null.
 */
final public class TextSpan
{
	public int logo;
	public int icon;
	public String text;

	public TextSpan()
	{
		text = "";
	}
}
