// Stand-in for the Umeng SDK's log switch (the Umeng SDK can't be had).
package com.umeng.common;

public class Log {
	public static boolean LOG = false;
}
