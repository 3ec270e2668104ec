/*
 * When a network is available it opens ActivityWeb on a fixed URL with the lottery-query title and
 * finishes the current activity.
 */
package com.IxreVia;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.IxreVia.Common.OtherHelp;
import com.IxreVia.Common.ActivityStarter;

final class WebOpenClickListener implements View.OnClickListener
{
	final ActivityCaiPiao activity;

	WebOpenClickListener(ActivityCaiPiao activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		// Without a network, showNoNetworkDialog runs instead and this activity stays open.
		if (OtherHelp.isNetworkAvailable(activity.context))
		{
			// The extras are keyed "URL" and "TITLE"; TITLE carries a string resource id, not the
			// text itself.
			Bundle bundle = new Bundle();
			bundle.putString("URL", "http://wap.zhcw.com/");
			bundle.putInt("TITLE", R.string.function_lottery_query);
			// activity.context must be an Activity for this cast; the launch also sets CLEAR_TOP.
			ActivityStarter.startActivityWithBundle((Activity) activity.context, ActivityWeb.class, bundle);
			activity.finish();
			return;
		} else
		{
			ActivityCaiPiao.showNoNetworkDialog(activity);
			return;
		}
	}
}
