/*
 * SQLiteOpenHelper over a given path and version whose onCreate does nothing and whose onUpgrade
 * only copies the old on-disk version into the owning SqlDatabase.
 */
package com.IxreVia.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class DbOpenHelper extends SQLiteOpenHelper {

	final SqlDatabase database;
	
	/**
	 * 处理安卓自带的数据库
	 * @param database 外部数据库
	 * @param context 上下文对象
	 * @param databasePath 数据库路径名
	 * @param version 数据库版本
	 */
	DbOpenHelper(SqlDatabase database, Context context,
			String databasePath, int version) {
		super(context, databasePath, null, version);
		
		this.database = database;
		
		
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Android calls this when the stored version is below the one passed to the constructor.
		this.database.version = oldVersion;
	}

}
