/*
 * Dialog button listener that cancels the dialog whose button was pressed, whichever button that
 * is.
 */
package com.IxreVia;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	final ActivityCaiPiao activity;

	CancelDialogListener(final ActivityCaiPiao activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
