/*
 * Lazily created singleton holding the SqlDatabase that DatabaseManager assigns; getInstance
 * returns null only while no instance exists and context is null, and otherwise ignores context.
 */
package com.IxreVia.db;

import android.content.Context;

public final class ConstellationDb {

	private SqlDatabase database = null;
	private static ConstellationDb instance = null;
	
	public ConstellationDb() {
	}
	
	public static ConstellationDb getInstance(Context context) {
		if (instance == null) {
			if (context == null) {
				return null;
			}
			instance = new ConstellationDb();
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
