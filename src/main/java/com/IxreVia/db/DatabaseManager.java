/*
 * Opens the app's SQLite databases by numeric type and hands each one to its holder singleton.
 * openDatabase first looks in openDbs for an entry of that type; otherwise it builds a
 * SqlDatabase. Types 1, 3 and 4 come from raw resources through openFromStream at a StorageHelper
 * path, and type 2 is opened as User.db. Only successful opens are stored, so a failed open
 * returns null and is tried again next time. Each getter creates its holder on first use, attaches
 * openDatabase's result, and returns that same holder afterwards.
 */
package com.IxreVia.db;

import android.content.Context;

import com.IxreVia.Common.StorageHelper;
import com.IxreVia.R;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * 管理各种数据库
 * 
 */
public final class DatabaseManager {
	
	private IxreViaDb ixreviaDb;
	
	/**
	 * 存储各种数据用的，目前设置为每种数据只存储1条
	 */
	private ArrayList openDbs = new ArrayList();
	
	/**
	 * 各种数据库的Manager
	 */
	private ShenxiaoDb shenxiaoDb;
	private UserDb userDb;
	private ConstellationDb constellationDb;
	
	/**
	 * 保存自己的实例
	 */
	private static DatabaseManager instance;
	
	/**
	 * 全局Context
	 */
	private Context context;
	
	/**
	 * 私有构造函数
	 * @param context
	 */
	private DatabaseManager(Context context) {
		this.context = context; 
	}
	
	/**
	 * 单实例类
	 * @param context
	 */
	public synchronized static DatabaseManager getInstance(Context context) {
		// Synchronized so only one instance is created; the first context is kept and later ones
		// are ignored.
		if (instance == null) {
			instance = new DatabaseManager(context);
		}
		return instance;
	}

	/**
	 * 打开数据库
	 * @param type 1 橘适用，2 用户，3 星座，4 生肖
	 * @return 打开失败或类型未知时返回null
	 */
	private SqlDatabase openDatabase(int type) {
		// At most one entry per type exists, since this lookup runs before every add.
		for (int i = 0; i < openDbs.size(); i++) {
			DbEntry dbEntry = (DbEntry) openDbs.get(i);
			if (dbEntry.key == type) {
				return dbEntry.database;
			}
		}
		
		// The entry joins openDbs only after the switch below succeeds.
		DbEntry entry = new DbEntry(this);
		entry.key = type;
		entry.database = new SqlDatabase(context);
		InputStream input;
		String fullPath;
		
		// 根据不同类型来打开不同的数据库
		switch (type) {
			case 4:
				// 打开生肖数据库
				input = context.getResources().openRawResource(R.raw.shenxiao);
				fullPath = StorageHelper.getDatabasePath("shenxiao.db");
				if (!entry.database.openFromStream(input, fullPath
						, 1, "shenxiao.db")) {
					return null;
				}
				break;
			case 2:
				// 打开用户数据库
				if (!entry.database.open("User.db", 2)) {
					return null;
				}
				break;
			
				
			case 1:
				// 橘适用数据库
				input = context.getResources().openRawResource(R.raw.ixrevia);
				fullPath = StorageHelper.getDatabasePath("ixrevia.db");
				if (!entry.database.openFromStream(input, fullPath
						, 4, "ixrevia.db")) {
					return null;
				}
				break;
				
			case 3:
				// 打开星座数据库
				input = context.getResources().openRawResource(R.raw.constellation);
				fullPath = StorageHelper.getDatabasePath("constellation.db");
				if (!entry.database.openFromStream(input, fullPath
						, 4, "constellation.db")) {
					return null;
				}
				break;
				
			// Unknown types return null without caching anything.
			default:
				return null;
		}
		
		this.openDbs.add(entry);
		
		return entry.database;
	}
	
	/**
	 * 获取UserDb
	 */
	public final UserDb getUserDb() {
		if (userDb == null) {
			userDb = UserDb.getInstance();
			// A null result from a failed open is still attached; attachDatabase then skips table
			// setup.
			userDb.attachDatabase(openDatabase(2));
		}
		
		return userDb;
	}
	
	/**
	 * 获取桔适用数据库
	 * @return 桔适用数据库
	 */
	public final IxreViaDb getIxreViaDb() {
		if (ixreviaDb == null) {
			this.ixreviaDb = IxreViaDb.getInstance(context);
			this.ixreviaDb.setDatabase(openDatabase(1));
		}
		
		return this.ixreviaDb;
	}
	
	/**
	 * 获取生肖数据库
	 * @return 生肖数据库
	 */
	public final ShenxiaoDb getShenxiaoDb() {
		if (shenxiaoDb == null) {
			this.shenxiaoDb = ShenxiaoDb.getInstance(context);
			this.shenxiaoDb.setDatabase(openDatabase(4));
		}
		
		return this.shenxiaoDb;
	}
	
	/**
	 * 获取星座数据库
	 * @return 星座数据库
	 */
	public final ConstellationDb getConstellationDb() {
		if (constellationDb == null) {
			this.constellationDb = ConstellationDb.getInstance(context);
			this.constellationDb.setDatabase(openDatabase(3));
		}
		
		return this.constellationDb;
	}
}
