/*
 * Wraps one SQLiteDatabase, opened either as an app-private database through DbOpenHelper or as a
 * bundled file copied from a stream when it is missing or older. One of the two open methods must
 * succeed before tableExists, execute or rawQuery, which all use that handle. Failures while
 * opening or executing are logged and reported as false, and rawQuery hands its cursor to the
 * caller to close.
 */
package com.IxreVia.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.IxreVia.Common.StorageHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 数据库封装：私有的用户库经DbOpenHelper打开，随程序发布的数据库从raw资源复制后打开
 * 
 */
public final class SqlDatabase {

	private Context context;

	private SQLiteDatabase database;

	/**
	 * 打开时文件原有的版本，升级时由DbOpenHelper.onUpgrade写入旧版本
	 */
	int version;

	public SqlDatabase(Context context) {
		this.context = context;
	}

	/**
	 * 打开程序私有的数据库
	 * @param name 数据库文件名
	 * @param version 数据库版本
	 * @return 打开成功返回true
	 */
	public final boolean open(String name, int version) {
		// Set before the helper opens the file, so it keeps the requested number unless
		// DbOpenHelper changes it during the open.
		this.version = version;
		try {
			DbOpenHelper helper = new DbOpenHelper(this, context, name, version);
			database = helper.getWritableDatabase();
			return true;
		} catch (SQLException e) {
			Log.e("SqlDatabase", "open " + name + " failed", e);
			return false;
		}
	}

	/**
	 * 文件不存在或版本(user_version)低于version时，把input复制到fullPath，然后打开
	 * @param input raw资源中的数据库
	 * @param fullPath 数据库存放的完整路径
	 * @param version 数据库版本
	 * @param name 数据库名
	 * @return 打开成功返回true
	 */
	public final boolean openFromStream(InputStream input, String fullPath, int version, String name) {
		try {
			// A missing file counts as version 0, so any positive version triggers a copy.
			this.version = 0;
			if (StorageHelper.fileExists(fullPath)) {
				// Opened read-only just to read user_version; NO_LOCALIZED_COLLATORS lets a file
				// without an android_metadata table open.
				SQLiteDatabase old = SQLiteDatabase.openDatabase(fullPath, null,
						SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
				this.version = old.getVersion();
				old.close();
			}
			// Example: a file at version 3 with version 4 requested is overwritten, while one at 4
			// or above is kept and the stream is only closed. After a copy, this.version still
			// holds the old number.
			if (this.version < version) {
				StorageHelper.createDir(new File(fullPath).getParent());
				FileOutputStream output = new FileOutputStream(fullPath);
				byte[] buffer = new byte[8192];
				int count;
				// read returns -1 at the end of the stream, which ends the loop.
				while ((count = input.read(buffer)) > 0) {
					output.write(buffer, 0, count);
				}
				output.close();
			}
			input.close();
			database = SQLiteDatabase.openDatabase(fullPath, null,
					SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			return true;
		} catch (IOException e) {
			Log.e("SqlDatabase", "copy " + name + " failed", e);
			return false;
		} catch (SQLException e) {
			Log.e("SqlDatabase", "open " + name + " failed", e);
			return false;
		}
	}

	/**
	 * @param table 表名
	 * @return 表存在时返回true
	 */
	public final boolean tableExists(String table) {
		Cursor cursor = database.rawQuery(
				"select count(*) from sqlite_master where type = 'table' and name = ?",
				new String[] { table });
		// count(*) always yields one row, so exists is true only for a positive count.
		boolean exists = cursor.moveToFirst() && cursor.getInt(0) > 0;
		cursor.close();
		return exists;
	}

	/**
	 * 执行不返回数据的SQL
	 * @return 执行成功返回true
	 */
	public final boolean execute(String sql) {
		try {
			database.execSQL(sql);
			return true;
		} catch (SQLException e) {
			Log.e("SqlDatabase", sql, e);
			return false;
		}
	}

	/**
	 * 执行带参数的SQL
	 * @return 执行成功返回true
	 */
	public final boolean execute(String sql, Object[] args) {
		try {
			database.execSQL(sql, args);
			return true;
		} catch (SQLException e) {
			Log.e("SqlDatabase", sql, e);
			return false;
		}
	}

	/**
	 * 查询
	 * @param sql 查询语句
	 * @param args 参数，可为null
	 * @return 结果游标
	 */
	public final Cursor rawQuery(String sql, String[] args) {
		return database.rawQuery(sql, args);
	}
}
