/*
 * Static helpers shared across the app: logging under one tag, short toasts, a connectivity check,
 * the package version name, one shared Random, dp-to-pixel conversion, analytics events and cursor
 * closing that accepts null.
 */
package com.IxreVia.Common;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import java.util.Random;

/**
 * 常用工具：日志、提示、网络、版本、随机数、尺寸换算、统计
 */
public final class OtherHelp {
	private static final String TAG = "debug";

	private static final Random random = new Random();

	public static void log(String msg) {
		// String.valueOf turns a null message into the text "null" before it reaches Log.
		Log.i(TAG, String.valueOf(msg));
	}

	public static void debugLog(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void logError(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	/** 显示提示信息（字符串资源） */
	public static void showToast(Context context, int textId) {
		Toast.makeText(context, textId, Toast.LENGTH_SHORT).show();
	}

	/** 显示提示信息 */
	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/** 当前是否有可用网络 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, and that counts as
		// unavailable.
		return info != null && info.isConnected();
	}

	/** 没有广告网络，不显示广告 */
	public static boolean shouldShowAd(Context context) {
		return false;
	}

	/** 版本名称，取不到时为空串 */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			// Any failure, including a missing package entry, yields an empty string instead of an
			// exception.
			return "";
		}
	}

	/** 0..n-1 的随机数 */
	public static int randomInt(int n) {
		// n must be positive; nextInt throws for 0 or a negative value.
		return random.nextInt(n);
	}

	/** dp 转像素 */
	public static int dpToPx(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
		// which becomes 5.
		return (int) (dp * density + 0.5f);
	}

	/** 统计事件 */
	public static void trackEvent(String event) {
		FlurryAgent.onEvent(event);
	}

	public static void closeCursor(Cursor cursor) {
		if (cursor != null)
			cursor.close();
	}
}
