/*
 * Serializable holder for a date and time down to the minute, plus a visibility flag. Only the
 * date parts have getters and setters; hour, minute and visible are reached through the public
 * fields.
 */
package com.IxreVia.weather.model;

import java.io.Serializable;

final public class Bounds implements Serializable
{
	public int year;
	public int month;
	public int day;
	public int hour;
	public int minute;

	public boolean visible;

	public Bounds()
	{
		year = 0;
		month = 0;
		day = 0;
		hour = 0;
		minute = 0;

		visible = false;
	}

	/**
	 * Sets day to 1, while hour, minute and visible keep the Java defaults of zero and false.
	 */
	public Bounds(int year, int month)
	{
		day = 1;
		this.month = month;
		this.year = year;
	}

	/**
	 * Copies every field of the given bounds, so later changes to either object do not affect the
	 * other; a null argument throws NullPointerException.
	 */
	public Bounds(Bounds bound)
	{
		this.year = bound.year;
		this.month = bound.month;
		this.day = bound.day;
		this.hour = bound.hour;
		this.minute = bound.minute;

		visible = bound.visible;
	}

	public final int getYear()
	{
		return year;
	}

	public final void setDay(int day)
	{
		this.day = day;
	}

	public final int getMonth()
	{
		return month;
	}

	public final void setYear(int year)
	{
		this.year = year;
	}

	public final int getDay()
	{
		return day;
	}

	public final void setMonth(int month)
	{
		this.month = month;
	}
}
