package com.IxreVia;

import android.view.View;

final class ConstellationScrollRunnable implements Runnable {
	final ActivityConstellation activity;
	private final int position;
	private final View view;

	ConstellationScrollRunnable(final ActivityConstellation activity, final int position, final View view) {
		this.activity = activity;
		this.position = position;
		this.view = view;
	}

	public final void run() {
		// The background must be set before show so that the popup uses it.
		this.activity.tipPopup.setContentBackground(this.position);
		this.activity.tipPopup.show(this.view);
	}
}
