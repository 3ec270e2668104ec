package com.IxreVia.db;

/**
 * 存储单个数据库的实体信息
 * 
 */
final class DbEntry {

	/**
	 * 打开的数据库实体
	 */
	public SqlDatabase database;
	
	/**
	 * 记录数据库类型
	 */
	public int key;
	
	// 指向自己的Manager，目前没有什么用
	final DatabaseManager manager;

	/**
	 * @param databaseManager 自己的Manager
	 */
	DbEntry(DatabaseManager databaseManager) {
		// key matches the openDatabase type, 1 to 4, and is used for cache lookups.
		this.manager = databaseManager;
	}
}
