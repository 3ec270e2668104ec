// Stand-in for the Umeng update SDK: the update server can't be had, so every check answers
// "no update" (status 1) to the registered listener, and nothing is downloaded.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
	private static UmengUpdateListener updateListener;

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	/** Nothing is ever downloaded: the listener is not called. */
	public static void setOnDownloadListener(UmengDownloadListener listener) {
	}

	public static void update(Context context) {
		// Answers at once, inside update; the real agent answers later, after querying its server.
		if (updateListener != null) {
			updateListener.onUpdateReturned(1, null);
		}
	}

	/** Only called for status 0, which the stand-in never gives: shows nothing. */
	public static void showUpdateDialog(Context context, UpdateResponse response) {
	}
}
