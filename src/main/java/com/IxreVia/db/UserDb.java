/*
 * Holds the user SqlDatabase and prepares its schema whenever one is attached. attachDatabase
 * creates DbVersion, Setting, LocalData and ListWeathInfo when each is missing, then reads the
 * stored client version and raises it to 2. getInstance and getDefaultInstance return the same
 * lazily created instance.
 */
package com.IxreVia.db;

import android.database.Cursor;
import android.util.Log;

public final class UserDb {

	private SqlDatabase database;
	
	private static UserDb instance = null;
	
	public static UserDb getInstance() {
		if (instance == null) {
			instance = new UserDb();
		}
		
		return instance;
	}
	
	public static UserDb getDefaultInstance() {
		if (instance == null) {
			instance = new UserDb();
		}
		
		return instance;
	}
	
	public final void attachDatabase(SqlDatabase database) {
		this.database = database;
		if (database != null) {
			String sql;
			if (!database.tableExists("DbVersion")) {
				sql = "Create  TABLE DbVersion([iAutoCode] integer PRIMARY KEY ASC AUTOINCREMENT UNIQUE NOT NULL,[iClientDbVersion] int DEFAULT 1)";
				if (database.execute(sql)) {
					// The seed row is inserted only when the create succeeded, so a new DbVersion
					// table starts with one row holding 1.
					sql = "Insert Into DbVersion (iClientDbVersion) values (?)";
					database.execute(sql,new Object[]{1});
				}
			}
		}
		
		if (database != null) {
			String sql;
			if (!database.tableExists("Setting")) {
				sql = "Create  TABLE Setting([iItemId] INTEGER PRIMARY KEY ASC AUTOINCREMENT UNIQUE NOT NULL,[sCity] varchar(10),[iLastLoginUID]    int,[iDefaultPage]  int,[iSkin]         int,[iVersion]      int,[sVersionCode]    varchar(10),[iCheckedVersion]  int);";
				database.execute(sql);
			}
		}
		
		if (database != null) {
			String sql;
			if (!database.tableExists("LocalData")) {
				sql = "Create  TABLE LocalData( "
						+ "[iDataType]   int,"
						+ "[sResult]     varchar(2048),"
						+ "[sCustomInfo] varchar(128),"
						+ "[lUid]        int,"
						+ "[sReserve]    varchar(128),"
						+ "[sReserve1]   varchar(128),"
						+ "[Id] integer PRIMARY KEY ASC AUTOINCREMENT UNIQUE NOT NULL);";
						
				this.database.execute(sql);
			}
		}
		
		if (this.database != null) {
			String sql;
			// strCode is UNIQUE, so a second row with the same code is rejected.
			if (!this.database.tableExists("ListWeathInfo")) {
				sql = "Create  TABLE ListWeathInfo("
						+ "[listInfoId]  integer PRIMARY KEY ASC AUTOINCREMENT,"
						+ "[strText] nvarchar,"
						+ "[nSort] integer,"
						+ "[strweathJson] nvarchar,"
						+ "[strNowweathJson] nvarchar,"
						+ "[strCode] nvarchar UNIQUE,"
						+ "[nFlag] int,"
						+ "[strSaveTime] datetime,"
						+ "[strNowRefTime] datetime,"
						+ "[strLastSaveTime] datetime,"
						+ "[strLastWeatherJson] nvarchar"
						+");";
						
				this.database.execute(sql);
			}
		}
		
		// A null database is stored as it is, and the version check is skipped.
		if (this.database == null)
			return;
		
		// Only the first row is read, and an empty table leaves version at 0. A fresh database
		// reads 1 and is raised to 2; later attaches read 2 and skip the update.
		Cursor cursor = this.database.rawQuery("select iClientDbVersion from DbVersion;", null);
		int version = 0;
		if (cursor.moveToNext()) {
			version = cursor.getInt(0);
		}
		cursor.close();
		
		Log.d("debug", "now version=" + version);
		
		if (version < 2) {
			Log.d("debug", "update");
			// There is no WHERE clause, so every DbVersion row is set to 2.
			this.database.execute("update DbVersion set iClientDbVersion  = ? ",new Object[]{2});
		}
		
	}
	
	public final SqlDatabase getDatabase() {
		return this.database;
	}
	
}
