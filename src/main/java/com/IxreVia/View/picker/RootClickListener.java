/*
 * Closes the almanac popup when a tap reaches its root layout.
 */
package com.IxreVia.View.picker;

import android.view.View;

final class RootClickListener implements View.OnClickListener {
	final AlmanacPopup almanacPopup;

	RootClickListener(AlmanacPopup almanacPopup) {
		this.almanacPopup = almanacPopup;
	}

	@Override
	public final void onClick(View v) {
		almanacPopup.dismiss();
	}

}
