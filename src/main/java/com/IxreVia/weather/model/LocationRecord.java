package com.IxreVia.weather.model;

final public class LocationRecord
{
	/**
	 * Equals -1, the same data type a new record starts with.
	 */
	public static int unsetCode = -1;
	
	public int dataType;
	public String source;
	public String saveTime;
	public String cityId;
	public String data;
	public long uid;
		
	public LocationRecord()
	{
		cityId = null;
		data = null;
		uid = 0;
		dataType = -1;
		saveTime = null;
		source = null;
	}
}
