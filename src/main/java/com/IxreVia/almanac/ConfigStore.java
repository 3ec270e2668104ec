/*
 * Reads and writes single long and string values in the private "config" preferences file. Each
 * put commits synchronously, so the value is on disk when the call returns.
 */
package com.IxreVia.almanac;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 配置存储（SharedPreferences）
 */
public final class ConfigStore {
	private static final String PREFS_NAME = "config";

	private final SharedPreferences prefs;

	public ConfigStore(Context context) {
		this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/** 没有保存时为 0 */
	public long getLong(String key) {
		return prefs.getLong(key, 0L);
	}

	/** 没有保存时为 null */
	public String getString(String key) {
		return prefs.getString(key, null);
	}

	public void putLong(String key, long value) {
		prefs.edit().putLong(key, value).commit();
	}

	public void putString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}
}
