/*
 * Starts ActivityCaiPiao through ActivityStarter and then finishes the web activity, so going back
 * does not return to it.
 */
package com.IxreVia;

import android.view.View;

import com.IxreVia.Common.ActivityStarter;

final class WebOpenCaiPiaoListener implements android.view.View.OnClickListener {
    final ActivityWeb web;

    WebOpenCaiPiaoListener(ActivityWeb activityweb) {
        web = activityweb;
    }

    @Override
    public final void onClick(View view) {
        ActivityStarter.startActivity(web.context, ActivityCaiPiao.class);
        web.finish();
    }
}
