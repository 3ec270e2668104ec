/*
 * Click listener that finishes the ActivityFullImg it was built with, closing the full image
 * screen.
 */
package com.IxreVia;

import android.view.View;

final class FullImgCloseListener implements View.OnClickListener {
	final ActivityFullImg activity;

	FullImgCloseListener(final ActivityFullImg activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.finish();
	}
}
