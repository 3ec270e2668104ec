/*
 * Singleton wrapper for the SqlDatabase that DatabaseManager opens as type 4; the context given to
 * getInstance only gates first creation, and the database stays null until setDatabase.
 */
package com.IxreVia.db;

import android.content.Context;

/**
 * 存储生肖配对数据
 * 
 */
public final class ShenxiaoDb {
	
	private SqlDatabase database = null;
	private static ShenxiaoDb instance = null;

	public ShenxiaoDb() {
		
	}
	
	/**
	 * 得到单实例
	 * @param context
	 * @return 单实例，context为null且尚未创建时返回null
	 */
	public static ShenxiaoDb getInstance(Context context) {
		if (instance == null) {
			if (context == null) {
				return null;
			}
			instance = new ShenxiaoDb();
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
