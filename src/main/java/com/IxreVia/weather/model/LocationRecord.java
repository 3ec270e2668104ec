package com.IxreVia.weather.model;

final public class LocationRecord
{
	/**
	 * Equals -1, the same status a new record starts with.
	 */
	public static int unsetCode = -1;
	
	public int status;
	public String source;
	public String message;
	public String cityName;
	public String cityCode;
	public long timestamp;
		
	public LocationRecord()
	{
		cityName = null;
		cityCode = null;
		timestamp = 0;
		status = -1;
		message = null;
		source = null;
	}
}
