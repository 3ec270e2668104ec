/*
 * Closes the owning DreamPopup when the cancel button it is attached to is clicked.
 */
package com.IxreVia.View.picker;

import android.view.View;

final class DreamCancelListener implements View.OnClickListener {
	final DreamPopup dreamPopup;

	DreamCancelListener(DreamPopup dreamPopup) {
		this.dreamPopup = dreamPopup;
	}

	@Override
	public final void onClick(View v) {
		dreamPopup.dismiss();
		
	}

}
