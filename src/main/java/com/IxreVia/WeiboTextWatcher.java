/*
 * Updates the remaining-character label after each edit of the input; the other two TextWatcher
 * callbacks do nothing.
 */
package com.IxreVia;

import android.text.Editable;
import android.text.TextWatcher;

final class WeiboTextWatcher implements TextWatcher {
	final ActivityEditWeibo activity;

	WeiboTextWatcher(final ActivityEditWeibo activity) {
		this.activity = activity;
	}

	public final void afterTextChanged(Editable editable) {
		// The limit is 85. For example, 60 characters leave 25, and 90 characters give -5, which
		// is shown as it is.
		int remain = 85 - editable.length();
		this.activity.remainView.setText(this.activity.getString(R.string.weibo_remain, new Object[] { Integer.valueOf(remain) }));
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
