/*
 * Singleton wrapper for the SqlDatabase that DatabaseManager opens as type 1; getInstance returns
 * null only when nothing exists yet and context is null.
 */
package com.IxreVia.db;

import android.content.Context;

/**
 * 橘适用数据库
 * 
 */
public final class IxreViaDb {
	
	private SqlDatabase database = null;
	private static IxreViaDb instance = null;
	
	public IxreViaDb() {
	}
	
	public static IxreViaDb getInstance(Context context) {
		if (instance == null) {
			if (context == null) {
				return null;
			}
			instance = new IxreViaDb();
		}
		return instance;
	}

	/**
	 * @return 数据库
	 */
	public final SqlDatabase getDatabase() {
		return database;
	}

	/**
	 * @param database 数据库
	 */
	public final void setDatabase(SqlDatabase database) {
		this.database = database;
	}

}
