/*
 * Builds storage paths and checks or creates directories: the app's data root and its databases
 * folder, plus the external storage root when it is mounted.
 */
package com.IxreVia.Common;

import android.os.Environment;

import java.io.File;

public final class StorageHelper
{
	/**
	 * With the usual /data directory this is "/data/data/com.IxreVia".
	 */
	public static final String DATA_ROOT = "/data" + Environment.getDataDirectory().getAbsolutePath() + "/com.IxreVia";
	
	/**
	 * Returns an empty string when external storage is not mounted.
	 */
	public static String getExternalStorageDir()
	{
		String sDir = "";
		// 判断SD卡是否存在
		boolean sdCardExist = Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED);
		if (sdCardExist)
			sDir = Environment.getExternalStorageDirectory().toString();
		return sDir;
	}
	
	public static String getDatabasePath(String file)
	{
		return DATA_ROOT + "/databases/" + file;
	}
	
	/**
	 * True when the directory already exists or mkdirs created it along with any missing parents.
	 */
	public static boolean createDir(String path)
	{
		boolean success = false;
		File destDir = new File(path);
		if (!destDir.exists())
			success = destDir.mkdirs();
		else
			success = true;
		return success;
	}
	
	public static boolean fileExists(String path)
	{
		File file = new File(path);
		return file.exists();
	}
}
