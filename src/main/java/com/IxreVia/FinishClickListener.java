/*
 * Finishes the ActivityCaiPiao instance it was constructed with whenever its view is clicked.
 */
package com.IxreVia;

import android.view.View;

final class FinishClickListener implements android.view.View.OnClickListener
{

    final ActivityCaiPiao activity;

    FinishClickListener(ActivityCaiPiao activityCaiPiao)
    {
        activity = activityCaiPiao;
    }

    @Override
	public final void onClick(View view)
    {
        activity.finish();
    }
}
