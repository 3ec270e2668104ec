/*
 * Runs SqlDatabase.openFromStream on a temporary path with the shenxiao raw resource, then reads
 * the file's SQLite user version directly to tell whether a copy was made. The steps are a missing
 * file, an asked version below the stored one, and an asked version above it.
 */
package com.IxreVia.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.IxreVia.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;

/** A raw database is copied when missing or older than asked, and kept when current. */
@RunWith(RobolectricTestRunner.class)
public class SqlDatabaseTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** opens (copying if needed), then closes the database it opened */
	private static boolean open(String path, int version) throws Exception {
		SqlDatabase db = new SqlDatabase(RuntimeEnvironment.getApplication());
		boolean opened = db.openFromStream(
				RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.shenxiao), path, version, "shenxiao.db");
		// The opened database is private, so it is reached by reflection and closed, which lets
		// the next open or userVersion use the file afresh.
		Field f = SqlDatabase.class.getDeclaredField("database");
		f.setAccessible(true);
		((SQLiteDatabase) f.get(db)).close();
		return opened;
	}

	private static int userVersion(String path, int set) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
		// 0 only reads the version; a positive value writes it first.
		if (set > 0) {
			db.setVersion(set);
		}
		int version = db.getVersion();
		db.close();
		return version;
	}

	@Test
	public void copiesWhenMissingOrOlder() throws Exception {
		String path = new File(folder.getRoot(), "databases/shenxiao.db").getPath();
		assertTrue(open(path, 1));
		assertEquals(1, userVersion(path, 0));
		userVersion(path, 3);
		// Asking 2, below the stored 3, keeps the file; asking 5 replaces it, and the fresh copy
		// reads 1, not the asked 5.
		assertTrue(open(path, 2));
		assertEquals(3, userVersion(path, 0));
		assertTrue(open(path, 5));
		assertEquals(1, userVersion(path, 0));
	}
}
