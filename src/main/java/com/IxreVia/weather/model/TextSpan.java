package com.IxreVia.weather.model;

/**
 * Text piece with start and end positions; text starts empty, not null.
 */
final public class TextSpan
{
	public int start;
	public int end;
	public String text;

	public TextSpan()
	{
		text = "";
	}
}
