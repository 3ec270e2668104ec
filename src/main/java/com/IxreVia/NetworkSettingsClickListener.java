/*
 * Dialog button handler that ignores the dialog and the button index and opens the system wireless
 * settings screen through the ActivityCaiPiao it holds.
 */
package com.IxreVia;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * 无网络时对话框确认按钮响应：打开系统网络设置
 */
final class NetworkSettingsClickListener implements DialogInterface.OnClickListener {
	final ActivityCaiPiao activity;

	NetworkSettingsClickListener(final ActivityCaiPiao activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}
}
