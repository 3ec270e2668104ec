/*
 * Stores and reads weather data in two tables of the shared user database. ListWeathInfo holds one
 * row per saved city, keyed by strCode. LocalData holds the cached forecast, current and index
 * data for a city as one string joined with '@@@@'. A single lazily created instance keeps the
 * database handle taken from UserDb's default instance, so every method works on that one handle.
 * saveCity and updateCity build on queryCity, which reads a row into a caller-supplied NewsItem,
 * and saveWeatherData and loadWeatherData form a pair that must agree on data type, lUid and the
 * city id held in sCustomInfo.
 */
package com.IxreVia.almanac;

import android.database.Cursor;
import android.text.TextUtils;

import com.IxreVia.Common.DateHelper;
import com.IxreVia.Common.OtherHelp;
import com.IxreVia.db.SqlDatabase;
import com.IxreVia.db.UserDb;
import com.IxreVia.weather.model.CurrentWeather;
import com.IxreVia.weather.model.ForecastInfo;
import com.IxreVia.weather.model.LocationRecord;
import com.IxreVia.weather.model.NewsItem;
import com.IxreVia.weather.model.WeatherInfo;

import java.util.List;

/**
 * 天气数据存取类
 * 
 */
public final class WeatherDao {
 
	/**
	 * Created on the first getInstance call, when dbHelper and db are also filled in; all later
	 * calls reuse them.
	 */
	private static WeatherDao instance = null;
	private UserDb dbHelper = null ;
    private SqlDatabase db = null ;
	public static WeatherDao getInstance() {
		if (instance == null) {
			instance = new WeatherDao();
			instance.dbHelper = UserDb.getDefaultInstance();
			instance.db = instance.dbHelper.getDatabase();
		}

		return instance;
		
	}

	/**
	 * Appends one NewsItem per ListWeathInfo row to cityList in ascending nSort order and returns
	 * the row count, or -1 when the query yields no cursor; the list is not cleared first, so
	 * earlier entries stay.
	 */
	public final int queryCityList(List cityList) {
		Cursor cursor = null;
		String selectCityList = "select strText, strCode,strweathJson,strNowweathJson,nSort,nFlag ,strSaveTime,strNowRefTime,strLastSaveTime,strLastWeatherJson from ListWeathInfo order by  nSort ASC";
		cursor = db.rawQuery(selectCityList,null);

		if (cursor == null)
			return -1;

		int count = cursor.getCount();

		if (count > 0) {
			// index stays 0, so the column numbers below are simply positions 0 to 9 of the select
			// list.
			int index = 0;
			while (cursor.moveToNext()) {
				NewsItem newsItem = new NewsItem();
				DataQuery query = DataQuery.getInstance();
				String strCode = cursor.getString(index + 1 );
				// The display name comes from DataQuery by code, not from the stored strText in
				// column 0.
				String strName = query.getCityName(strCode);
				newsItem.setCityName(strName);
				newsItem.setCode(strCode);
				newsItem.setForecastJson(cursor.getString(index + 2));
				newsItem.setNowJson(cursor.getString(index + 3));
				newsItem.setSort(cursor.getInt(index + 4));
				newsItem.setFlag(cursor.getInt(index + 5));
				newsItem.setSaveTime(cursor.getString(index + 6));
				newsItem.setRefreshTime(cursor.getString(index+7));

				//显示用，上次保存时间和上次天气数据
				newsItem.lastSaveTime = cursor.getString(index+8);
				newsItem.lastWeatherJson = cursor.getString(index+9);

				cityList.add(newsItem);
			}
			
		}
		cursor.close();
		return count;

	}
	
	/**
	 * 保存天气数据
	 * 
	 * @param afInfo
	 *            预报信息
	 * @param acInfo
	 *            实时天气信息
	 * @param aiInfo
	 *            指数信息
	 * @return true - 保存成功 false - 保存失败
	 */
	public final Boolean saveWeatherData(Object afInfo, Object acInfo, Object aiInfo) {
		LocationRecord lr = new LocationRecord();
		Boolean blres = false;
		// dataType is fixed at 101, so both switches below always take case 101.
		lr.dataType = 101;
		switch (lr.dataType) {
		case 101: {
			ForecastInfo fInfo = (ForecastInfo) afInfo;
			CurrentWeather cInfo = (CurrentWeather) acInfo;
			WeatherInfo iInfo = (WeatherInfo) aiInfo;

			// saveTime is the current date-time as formatted by DateHelper; loadWeatherData later
			// passes it to getTimeStatus to judge whether the cache is still usable.
			lr.saveTime = DateHelper.formatDateTime(DateHelper
					.getCurrentDateTime());
			lr.cityId = fInfo.cityId;
			// Forecast, current and index JSON are joined with '@@@@'; loadWeatherData splits on
			// the same marker and expects two or three parts.
			lr.data = fInfo.toJson().toString() + "@@@@"
					+ cInfo.toJson().toString() + "@@@@"
					+ iInfo.toJson().toString();
			StringBuffer sCmdSql = new StringBuffer();

			{
				switch (lr.dataType) {
				case 101:
					// delete old records
					if (lr.saveTime != null) {
						String sDeleteSql = "";
						sDeleteSql = String
								.format(
										"delete from LocalData where iDataType = %d and sCustomInfo = ? ",
										lr.dataType);

						// Removes earlier rows of type 101 for this city, whatever their lUid, so
						// that after the insert below the city has one cache row of this type.
						if (db.execute(sDeleteSql, new Object[] { String.valueOf(lr.cityId) }))
							blres = true;
						else
							blres = false;
					} else{
						blres = false;
					}
					break;

				}

			}

			// insert data
			sCmdSql.append("insert into LocalData (  ");
			sCmdSql.append("iDataType,   "); // int
			sCmdSql.append("sResult,     "); // varchar
			sCmdSql.append("sCustomInfo, "); // varchar
			sCmdSql.append("lUid,        "); // int
			sCmdSql.append("sReserve,    "); // varchar
			sCmdSql.append("sReserve1    "); // varchar
			sCmdSql.append(") values (   ");

			sCmdSql.append(String.format(" %d   ,", lr.dataType));
			sCmdSql.append(" ? ,");
			sCmdSql.append(" ? ,");
			// lUid takes lr.uid. loadWeatherData filters on lUid = inLr.uid, so a row
			// is found only when both sides carry the same value.
			sCmdSql.append(String.format(" %d   ,", lr.uid));
			sCmdSql.append(" ? ,");
			sCmdSql.append(" ? ");
			sCmdSql.append(")");
			// The bound values fill sResult, sCustomInfo, sReserve and sReserve1 in that order;
			// blres ends as the insert's result, replacing the delete's.
			if (db.execute(sCmdSql.toString(), new Object[] { String.valueOf(lr.data),
					String.valueOf(lr.cityId), String.valueOf(lr.saveTime), String.valueOf(lr.source) })) {
				blres = true;
			} else {
				blres = false;

			}

			break;
		}

		}

		return blres;
	}

	/**
	 * 读取数据
	 * 
	 * @param afInfo
	 *            预报信息
	 * @param acInfo
	 *            实时天气信息
	 * @param aiInfo
	 *            指数信息
	 * @param inLr
	 *            传入条件（iDataType:数据类型, lUid:用户id, sCustomInfo:需要进一步定义的信息）
	 * @return true - 读取数据成功 false - 读取数据失败
	 */
	public final Boolean loadWeatherData(Object afInfo, Object acInfo, Object aiInfo,
			LocationRecord inLr) {
		Boolean blres = false;

		String sql = "select * from LocalData where iDataType   = %d and lUid        = %d and sCustomInfo = ?";
		// Type and uid are formatted into the SQL as integers while the city id is bound, and only
		// the first matching row is read.
		sql = String.format(sql, inLr.dataType, inLr.uid);
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(inLr.cityId) });
		
		int iValid = -1;
		if (cursor != null && cursor.getCount() != 0) {
			cursor.moveToPosition(0);
			// Columns are read by position (1, 4, 5) from select *, so this depends on the column
			// order of LocalData.
			inLr.data = cursor.getString(1);

			inLr.saveTime = cursor.getString(4);
			inLr.source = cursor.getString(5);
			switch (inLr.dataType) {
			case 101:
				// getTimeStatus results 0 and 2 reject the cache and return false without parsing,
				// while 1 and any other value accept it; every branch closes the cursor.
				iValid = DateHelper.getTimeStatus(inLr.saveTime);
				switch (iValid) {
				case 0:
					blres = false; 
					OtherHelp.closeCursor(cursor); 
					break;
				case 1:
					blres = true;
					OtherHelp.closeCursor(cursor); 
					break;
				case 2:
					blres = false;
					OtherHelp.closeCursor(cursor); 
					break;
				default:
					blres = true;
					OtherHelp.closeCursor(cursor); 
					break;
				}
				break;
			default:
				blres = true;
				OtherHelp.closeCursor(cursor); 
				break;
			}
		} else {
			blres = false;
			OtherHelp.closeCursor(cursor); 
		}

		if (blres) {
			switch (inLr.dataType) {
			case 101: {
				ForecastInfo fInfo = (ForecastInfo) afInfo;
				CurrentWeather cInfo = (CurrentWeather) acInfo;
				WeatherInfo iInfo = (WeatherInfo) aiInfo;
				// Example: 'F@@@@C@@@@I' splits into three parts and fills all three objects, and
				// 'F@@@@C' fills only the forecast and current weather; any other part count
				// parses nothing yet still returns true.
				String[] data = inLr.data.split("@@@@");
				int iAmount = data.length;
				if (iAmount == 2) {
					fInfo.parse(data[0]);
					cInfo.parse(data[1]);
				} else if (iAmount == 3) {
					fInfo.parse(data[0]);
					cInfo.parse(data[1]);
					iInfo.parse(data[2]);
				}

				break;
			}
			default:
				blres = false;
				break;
			}
		}

		return blres;
	}

	
	/**
	 * 删除城市
	 * @param anewsItem
	 * @return 成功或不成功
	 */
	public final boolean deleteCity(NewsItem anewsItem){
		boolean bRet = true;
		String sql1 = "delete from ListWeathInfo where strCode = ?;";
		String sCode = anewsItem.getCode();
		// Deletes only the ListWeathInfo row for this code; the city's LocalData cache rows are
		// left in place.
		if (!db.execute(sql1, new Object[] { sCode }))
			bRet = false;
		return bRet;
	}

	
	/**
	 * 查询城市
	 * @param sKey 城市Code
	 * @param newsItem
	 * @return 成功或不成功
	 */
	public final boolean queryCity(String sKey,NewsItem newsItem){
		boolean bRet = false;
		Cursor cursor = null;
		String SQL = "select strText, strCode,strweathJson,strNowweathJson,nSort,nFlag ,strSaveTime ,strNowRefTime ,strLastSaveTime ,strLastWeatherJson from ListWeathInfo where strCode = ?;";
		// Fills newsItem from the row with code sKey and returns true when at least one row
		// matched; newsItem is left untouched when none did.
		cursor = db.rawQuery(SQL, new String[] { sKey });
		
		
		// Column 0 (strText) goes into cityName. If several rows share the code, the last one
		// wins.
		while (cursor.moveToNext()) {
			int index = 0;
			newsItem.setCityName(cursor.getString(index + 0));
			newsItem.setCode(cursor.getString(index + 1));
			newsItem.setForecastJson(cursor.getString(index + 2));
			newsItem.setNowJson(cursor.getString(index + 3));
			newsItem.setSort(cursor.getInt(index + 4));
			newsItem.setFlag(cursor.getInt(index + 5));
			newsItem.setSaveTime(cursor.getString(index + 6));
			newsItem.setRefreshTime(cursor.getString(index+7));
			//显示用，上次保存时间和上次天气数据
			newsItem.lastSaveTime = cursor.getString(index+8);
			newsItem.lastWeatherJson = cursor.getString(index+9);
		}

		int count = cursor.getCount();
		cursor.close();

		if (count <= 0) {
			return false;
		} else {
			bRet = true;
		}
		
		return bRet;
	}
	
	
	/**
	 * 插入城市
	 * @param anewsItem
	 * @return 成功或不成功
	 */
	public final boolean insertCity(NewsItem anewsItem){
		boolean bRet = true;
		String sql1 = "insert into ListWeathInfo(strText, strCode,strweathJson,strNowweathJson,nSort,nFlag ,strSaveTime,strNowRefTime) values(?,?,?,?,?,?,?,?)";
		// Inserts without checking for an existing code, and leaves strLastSaveTime and
		// strLastWeatherJson unset.
		if (!db.execute(sql1, new Object[] {anewsItem.getCityName(), anewsItem.getCode(), anewsItem.getForecastJson(),anewsItem.getNowJson(), 
				anewsItem.getSort(),anewsItem.getFlag(),anewsItem.getSaveTime(),anewsItem.getRefreshTime()}))
			bRet = false;
		return bRet;
	}
	
	
	/**
	 * 储存城市
	 * @param anewsItem
	 * @return 插入成功时为 true，已存在而更新时为 false
	 */
	public final boolean saveCity(NewsItem anewsItem){
		boolean bRet = false;
		String sql1 = "";

		//先查询下 strCode(唯一的) 在地点表里是不是存在
		NewsItem tempItem = new NewsItem();
		// When the code already exists, the call goes to updateCity and returns false whatever the
		// update did; otherwise it inserts the same eight columns as insertCity and returns the
		// insert's result.
		if(queryCity(anewsItem.getCode(),tempItem))
		{ 
			//更新
			updateCity(anewsItem);
		}
		else
		{
			//插入
			sql1 = "insert into ListWeathInfo(strText, strCode,strweathJson,strNowweathJson,nSort,nFlag ,strSaveTime,strNowRefTime) values(?,?,?,?,?,?,?,?)";
			if (db.execute(sql1, new Object[] {anewsItem.getCityName(), anewsItem.getCode(), anewsItem.getForecastJson(),anewsItem.getNowJson(), 
					anewsItem.getSort(),anewsItem.getFlag(),anewsItem.getSaveTime(),anewsItem.getRefreshTime()}))
				bRet = true;
		}
		
		return bRet;
	}
	
	
	/**
	 * 更新城市信息
	 * @param anewsItem
	 * @return 成功或不成功
	 */
	public final boolean updateCity(NewsItem anewsItem){
		boolean bRet = true;
		String sql1 = "";
		NewsItem tempItem = new NewsItem();
		// Reads the stored row first. It holds the previous save time and the previous weather
		// JSON.
		if (queryCity(anewsItem.getCode(), tempItem)) {
			//保存上一次的数据
			String previousTime = tempItem.getSaveTime(); //上次数据里的时间
			String nowTime = anewsItem.getSaveTime(); //这次数据里的时间
			try {
				//当前保存的天气日期和数据库里的不同时，保留数据库里原有的时间和天气数据
				if (!TextUtils.isEmpty(previousTime) && !previousTime.substring(0,10).equals(nowTime.substring(0,10))) {
					anewsItem.lastSaveTime = tempItem.getSaveTime();
					anewsItem.lastWeatherJson = tempItem.getForecastJson();
				}
			} catch (Exception e) {
				OtherHelp.logError("UpdateWeathInfo error");
			}
		}

		// Every column except strCode is overwritten, matched by strCode, and a code with no row
		// is not inserted.
		sql1 = "update ListWeathInfo set strText=?,strweathJson=?, strNowweathJson=?,nSort=?, nFlag=? ,strSaveTime = ?,strNowRefTime=?, strLastSaveTime=?,strLastWeatherJson=? where strCode = ?;";
		if (!db.execute(sql1, new Object[] {anewsItem.getCityName(),anewsItem.getForecastJson(), anewsItem.getNowJson(),anewsItem.getSort(),
				anewsItem.getFlag(),anewsItem.getSaveTime(), anewsItem.getRefreshTime(),anewsItem.lastSaveTime,anewsItem.lastWeatherJson,anewsItem.getCode() }))
			bRet = false;
		
		return bRet;
	}
}
