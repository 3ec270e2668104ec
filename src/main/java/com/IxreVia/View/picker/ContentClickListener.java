/*
 * Does nothing on click; being set on the content area keeps its taps from closing the popup.
 */
package com.IxreVia.View.picker;

import android.view.View;

final class ContentClickListener implements View.OnClickListener {
	final AlmanacPopup almanacPopup;

	ContentClickListener(AlmanacPopup almanacPopup) {
		this.almanacPopup = almanacPopup;
	}

	@Override
	public final void onClick(View v) {
		
	}

}
