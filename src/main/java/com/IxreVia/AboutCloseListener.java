/*
 * Click listener that closes the ActivityAbout it was built with by calling finish on it,
 * whichever view was clicked.
 */
package com.IxreVia;

import android.view.View;

final class AboutCloseListener implements View.OnClickListener {
	final ActivityAbout activity;

	AboutCloseListener(final ActivityAbout activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.finish();
	}
}
