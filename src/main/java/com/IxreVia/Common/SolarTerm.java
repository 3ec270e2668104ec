/*
 * Enumerates the twenty-four solar terms in yearly order from 立春 to 大寒, so the January terms 小寒
 * and 大寒 come last rather than first.
 */
package com.IxreVia.Common;

/**
 * 二十四节气；声明顺序即 SolarTermCalc.termOffsets 的列顺序
 */
public enum SolarTerm {
	LICHUN, // 立春
	YUSHUI, // 雨水
	JINGZHE, // 惊蛰
	CHUNFEN, // 春分
	QINGMING, // 清明
	GUYU, // 谷雨
	LIXIA, // 立夏
	XIAOMAN, // 小满
	MANGZHONG, // 芒种
	XIAZHI, // 夏至
	XIAOSHU, // 小暑
	DASHU, // 大暑
	LIQIU, // 立秋
	CHUSHU, // 处暑
	BAILU, // 白露
	QIUFEN, // 秋分
	HANLU, // 寒露
	SHUANGJIANG, // 霜降
	LIDONG, // 立冬
	XIAOXUE, // 小雪
	DAXUE, // 大雪
	DONGZHI, // 冬至
	XIAOHAN, // 小寒
	DAHAN // 大寒
}
