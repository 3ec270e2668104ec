/*
 * Checks DataQuery in two ways. mapSignName is pure and needs no database. getAdvices and
 * getTestItem read the shipped data through a DatabaseManager bound to the Robolectric
 * application, and the second test walks all sixty stem-branch pairs against all twelve month
 * indexes.
 */
package com.IxreVia.almanac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.IxreVia.Common.GlobalState;
import com.IxreVia.db.DatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The almanac contract and the keys the screens can ask of the shipped data. */
@RunWith(RobolectricTestRunner.class)
public class DataQueryTest {

	@Test
	public void clashComesFromTheDayBranch() {
		assertEquals("冲马(子午相冲)", DataQuery.mapSignName("甲子"));
		assertEquals("冲蛇(巳亥相冲)", DataQuery.mapSignName("癸亥"));
		// A single character gives null, and so does a second character that is not a branch.
		assertNull(DataQuery.mapSignName("甲"));
		assertNull(DataQuery.mapSignName("甲甲"));
	}

	@Test
	public void everyKeyTheScreensAskHasARow() {
		GlobalState.databaseManager = DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
		DataQuery query = DataQuery.getInstance();
		String stems = "甲乙丙丁戊己庚辛壬癸", branches = "子丑寅卯辰巳午未申酉戌亥";
		// i runs over 0..59, and pairing i % 10 with i % 12 yields the sixty pairs whose stem and
		// branch indexes share parity; for example, i = 10 gives 甲戌.
		for (int i = 0; i < 60; i++) {
			for (int month = 0; month < 12; month++) {
				assertNotNull(query.getAdvices("" + stems.charAt(i % 10) + branches.charAt(i % 12), month));
			}
		}
		// 建除: 子日子月 is 建, 子日丑月 is 闭
		assertEquals("出行 上任 会友", query.getAdvices("甲子", 0)[0]);
		assertEquals("开市 出行 求医", query.getAdvices("甲子", 1)[1]);
		// 甲丑 pairs stem index 0 with branch index 1, so it is not one of the sixty and has no row.
		assertNull(query.getAdvices("甲丑", 0));
		// Items 1 to 79 must all exist with a resultA longer than five characters.
		for (int i = 1; i < 80; i++) {
			assertTrue(query.getTestItem(i).resultA.length() > 5);
		}
	}
}
