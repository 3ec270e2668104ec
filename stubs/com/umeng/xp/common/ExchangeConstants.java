// Stand-in for the Umeng app wall (an ad service that can't be had): its display settings.
package com.umeng.xp.common;

public class ExchangeConstants {
	public static boolean full_screen;
	public static boolean ONLY_CHINESE;
	public static boolean handler_auto_expand;
	public static boolean handler_left;
	public static String text_color;
}
