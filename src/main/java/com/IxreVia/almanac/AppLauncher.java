/*
 * Starts an activity named by its fully qualified class name, resolved in this app's package
 * through Intent.setClassName with the stored context.
 */
package com.IxreVia.almanac;

import android.content.Context;
import android.content.Intent;

/**
 * 按类名启动本应用中的页面（标签的 tag 为 Activity 的完整类名）
 */
public final class AppLauncher {
	private final Context context;

	public AppLauncher(Context context) {
		this.context = context;
	}

	public void startComponent(String className) {
		Intent intent = new Intent();
		intent.setClassName(context, className);
		context.startActivity(intent);
	}
}
