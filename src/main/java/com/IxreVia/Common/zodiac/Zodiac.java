/*
 * Holds two public string tables of twelve entries each, read by index from 0 to 11; the class has
 * no methods.
 */
package com.IxreVia.Common.zodiac;

public final class Zodiac {
	/** 十二生肖相冲说明 */
	public static final String[] clashNames = { "冲鼠(子午相冲)", "冲牛(丑未相冲)", "冲虎(寅申相冲)",
			"冲兔(卯酉相冲)", "冲龙(辰戌相冲)", "冲蛇(巳亥相冲)", "冲马(子午相冲)", "冲羊(丑未相冲)",
			"冲猴(寅申相冲)", "冲鸡(卯酉相冲)", "冲狗(辰戌相冲)", "冲猪(巳亥相冲)", };

	/**
	 * 地支名
	 */
	public static final String[] branchNames = { 
		"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥" };
}
