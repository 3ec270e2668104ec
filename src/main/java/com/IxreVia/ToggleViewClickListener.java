/*
 * On click it picks a person mode from the visitor view's visibility, passes it to savePerson and
 * then applies it with setPersonMode, in that order.
 */
package com.IxreVia;

import android.view.View;

final class ToggleViewClickListener implements View.OnClickListener
{
	final ActivityBodyEmotion activity;

	ToggleViewClickListener(ActivityBodyEmotion activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view)
	{
		int mode;
		// A shown visitor view selects mode 1, otherwise mode 2.
		if (activity.birthdayVisitorView.getVisibility() == View.VISIBLE)
			mode = 1;
		else
			mode = 2;
		ActivityBodyEmotion.savePerson(activity, mode);
		activity.setPersonMode(mode);
	}
}
