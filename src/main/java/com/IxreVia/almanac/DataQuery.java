/*
 * Runs read-only queries over the bundled databases reached through GlobalState.databaseManager.
 * These cover constellation and zodiac texts, dreams, blood-type pairings, personality tests,
 * daily advice and the province–area–city hierarchy. Most methods go through three helpers that
 * run a parameterised query, copy the needed cells as strings and close the cursor before
 * returning. Missing data comes back as null for single results, and as an empty list or an
 * unchanged target list for multi-row results.
 */
package com.IxreVia.almanac;

import android.database.Cursor;

import com.IxreVia.Common.GlobalState;
import com.IxreVia.Common.zodiac.Zodiac;
import com.IxreVia.db.SqlDatabase;
import com.IxreVia.weather.model.BaseItem;
import com.IxreVia.weather.model.ItemListInfo;
import com.IxreVia.weather.model.TestItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询随程序发布的数据库(橘适用、星座、生肖)，数据库经GlobalState.picker取得
 * 
 */
public final class DataQuery {

	private static DataQuery instance = null;

	/**
	 * Created on the first call and reused afterwards.
	 */
	public static DataQuery getInstance() {
		if (instance == null) {
			instance = new DataQuery();
		}
		return instance;
	}

	/**
	 * Fetches the database from the manager on every call instead of caching it, so each query
	 * uses whatever the manager currently returns.
	 */
	private static SqlDatabase ixrevia() {
		return GlobalState.databaseManager.getIxreViaDb().getDatabase();
	}

	/**
	 * 查询第一行的各列，没有数据时返回null
	 */
	private static String[] queryRow(SqlDatabase db, String sql, String[] args) {
		// Only the first row is read and any further rows are ignored. Every cell goes through
		// getString, so numeric columns arrive as text and SQL NULL arrives as null.
		Cursor cursor = db.rawQuery(sql, args);
		String[] row = null;
		if (cursor.moveToFirst()) {
			row = new String[cursor.getColumnCount()];
			for (int i = 0; i < row.length; i++) {
				row[i] = cursor.getString(i);
			}
		}
		cursor.close();
		return row;
	}

	/**
	 * 查询第一列的所有行
	 */
	private static ArrayList queryList(SqlDatabase db, String sql, String[] args) {
		ArrayList list = new ArrayList();
		Cursor cursor = db.rawQuery(sql, args);
		// No rows give an empty list, never null.
		while (cursor.moveToNext()) {
			list.add(cursor.getString(0));
		}
		cursor.close();
		return list;
	}

	private static String queryText(SqlDatabase db, String sql, String[] args) {
		String[] row = queryRow(db, sql, args);
		// Returns null both when no row matches and when the first cell is SQL NULL.
		return row == null ? null : row[0];
	}

	/**
	 * @param key 话题(story, feature, male, female, relation, desire, result2012, result2013)
	 * @param topic 星座名，如"白羊座"
	 */
	public final String getConstellationText(String key, String topic) {
		// The topic argument is bound to the sign column and key to the topic column, so topic
		// carries the sign name.
		return queryText(GlobalState.databaseManager.getConstellationDb().getDatabase(),
				"select content from constellation where sign = ? and topic = ?",
				new String[] { topic, key });
	}

	/**
	 * @param field 字段(story, feature, okno, marry, relation, result2011, result2012, result2013)
	 * @param zodiac 生肖，如"子鼠"
	 */
	public final String getShenXiaoField(String field, String zodiac) {
		return queryText(GlobalState.databaseManager.getShenxiaoDb().getDatabase(),
				"select content from shenxiao where name = ? and field = ?",
				new String[] { zodiac, field });
	}

	/**
	 * 所有梦的名称
	 */
	public final ArrayList getDreamPool() {
		return queryList(ixrevia(), "select title from dream order by id", null);
	}

	/**
	 * 某一类梦的名称
	 */
	public final ArrayList searchDreams(String category) {
		return queryList(ixrevia(), "select title from dream where category = ? order by id",
				new String[] { category });
	}

	public final ArrayList getDreamCategories() {
		// Grouping with order by min(id) lists each category once, in the order its first dream
		// appears.
		return queryList(ixrevia(), "select category from dream group by category order by min(id)", null);
	}

	/**
	 * @param text 梦的名称或搜索的文字
	 * @param mode 0 搜索：名称含text的所有梦，每行"名称：解释"；1 名称等于text的解释
	 * @return 没有找到时返回null
	 */
	public final String getDreamResult(String text, int mode) {
		// Any mode other than 1 takes the search path below.
		if (mode == 1) {
			return queryText(ixrevia(), "select content from dream where title = ?", new String[] { text });
		}
		// text is wrapped in % for a substring match, and % or _ inside text also act as LIKE
		// wildcards. Two hits A and B give "A：x\nB：y" in id order.
		Cursor cursor = ixrevia().rawQuery("select title, content from dream where title like ? order by id",
				new String[] { "%" + text + "%" });
		StringBuilder result = new StringBuilder();
		while (cursor.moveToNext()) {
			if (result.length() > 0) {
				result.append("\n");
			}
			result.append(cursor.getString(0)).append("：").append(cursor.getString(1));
		}
		cursor.close();
		return result.length() == 0 ? null : result.toString();
	}

	/**
	 * @param type 血型 A, B, AB, O
	 * @return {标题, 解释}
	 */
	public final String[] getBlood(String type) {
		return queryRow(ixrevia(), "select title, content from blood where type = ?", new String[] { type });
	}

	/**
	 * @return {名称, 职场配合}
	 */
	public final String[] getBloodWork(String a, String b) {
		// a and b bind to their own columns, so (A, B) and (B, A) look up different rows.
		return queryRow(ixrevia(), "select name, content from blood_work where a = ? and b = ?",
				new String[] { a, b });
	}

	/**
	 * @param a 男方血型
	 * @param b 女方血型
	 * @return {名称, 分数, 类型}
	 */
	public final String[] getBloodLove(String a, String b) {
		return queryRow(ixrevia(), "select name, score, type from blood_love where a = ? and b = ?",
				new String[] { a, b });
	}

	/**
	 * @param index 题号 1-79
	 */
	public final TestItem getTestItem(int index) {
		// The select's column order fixes the indices copied below: 0 subject, 1 question, 2–6
		// options, 7–11 answers, 12–16 results.
		String[] row = queryRow(ixrevia(), "select subject, question, optionA, optionB, optionC, optionD, optionE,"
				+ " answerA, answerB, answerC, answerD, answerE, resultA, resultB, resultC, resultD, resultE"
				+ " from test where id = ?", new String[] { String.valueOf(index) });
		if (row == null) {
			return null;
		}
		TestItem item = new TestItem();
		item.subject = row[0];
		item.question = row[1];
		item.optionA = row[2];
		item.optionB = row[3];
		item.optionC = row[4];
		item.optionD = row[5];
		item.optionE = row[6];
		item.answerA = row[7];
		item.answerB = row[8];
		item.answerC = row[9];
		item.answerD = row[10];
		item.answerE = row[11];
		item.resultA = row[12];
		item.resultB = row[13];
		item.resultC = row[14];
		item.resultD = row[15];
		item.resultE = row[16];
		return item;
	}

	/**
	 * @param dateKey 日干支，如"甲子"
	 * @param dayIndex 节气月的地支序号 0-11
	 * @return {宜, 忌}，没有数据时返回null
	 */
	public final String[] getAdvices(String dateKey, int dayIndex) {
		// dayIndex is bound as decimal text, so 0 becomes "0".
		return queryRow(ixrevia(), "select fit, avoid from advice where daykey = ? and month = ?",
				new String[] { dateKey, String.valueOf(dayIndex) });
	}

	/**
	 * 日干支的相冲：与日支相隔6位的地支
	 * @return 未知的干支返回null
	 */
	public static String mapSignName(String dateKey) {
		// Anything but a two-character string is rejected; the second character is taken as the
		// branch.
		if (dateKey == null || dateKey.length() != 2) {
			return null;
		}
		String branch = dateKey.substring(1);
		for (int i = 0; i < Zodiac.branchNames.length; i++) {
			if (Zodiac.branchNames[i].equals(branch)) {
				// Six positions on along the twelve-branch cycle: index 2 maps to 8, and 8 maps
				// back to 2.
				return Zodiac.clashNames[(i + 6) % 12];
			}
		}
		return null;
	}

	/**
	 * 省份列表：ItemListInfo，title为查询地区用的键，description为显示的名称
	 */
	public final void loadProvinces(List list) {
		// Each province appears once, in the order of its first city id, and is appended to list
		// without clearing it.
		ArrayList names = queryList(ixrevia(), "select province from city group by province order by min(id)", null);
		for (int i = 0; i < names.size(); i++) {
			ItemListInfo province = new ItemListInfo();
			province.title = (String) names.get(i);
			province.description = province.title;
			list.add(province);
		}
	}

	/**
	 * 省份下的地区：BaseItem，title为查询城市用的键，description为显示的名称
	 */
	public final void loadAreasByProvince(String key, List items) {
		// Same pattern one level down: each area once, in first-appearance order, appended to
		// items.
		ArrayList names = queryList(ixrevia(), "select area from city where province = ? group by area order by min(id)",
				new String[] { key });
		for (int i = 0; i < names.size(); i++) {
			BaseItem area = new BaseItem();
			area.title = (String) names.get(i);
			area.description = area.title;
			items.add(area);
		}
	}

	/**
	 * 地区下的城市：BaseItem，title为城市代码，description为城市名
	 */
	public final void loadCitiesByArea(String key, List list) {
		// Unlike the two levels above, title and description differ here: title holds the code and
		// description the display name.
		Cursor cursor = ixrevia().rawQuery("select code, name from city where area = ? order by id",
				new String[] { key });
		while (cursor.moveToNext()) {
			BaseItem city = new BaseItem();
			city.title = cursor.getString(0);
			city.description = cursor.getString(1);
			list.add(city);
		}
		cursor.close();
	}

	/**
	 * @return 城市代码对应的城市名，没有时返回null
	 */
	public final String getCityName(String code) {
		return queryText(ixrevia(), "select name from city where code = ?", new String[] { code });
	}

	/**
	 * 按城市名查找城市代码，找到时追加到codes
	 * @return 找到时返回true
	 */
	public final boolean findCityCodes(String name, StringBuffer codes) {
		// Only the first code by id is taken, even if several cities share the name. It is
		// appended with no separator, so repeated calls run the codes together.
		String code = queryText(ixrevia(), "select code from city where name = ? order by id", new String[] { name });
		if (code == null) {
			return false;
		}
		codes.append(code);
		return true;
	}
}
