/*
 * Starts an update check from the about screen when clicked, wiring its result and download
 * listeners first.
 */
package com.IxreVia;

import android.view.View;

import com.umeng.common.Log;
import com.umeng.update.UmengUpdateAgent;

final class AboutUpdateListener implements android.view.View.OnClickListener {
    final ActivityAbout about;

    AboutUpdateListener(ActivityAbout activityabout) {
        about = activityabout;
    }

    @Override
    public final void onClick(View view) {
        Log.LOG = true;
        // Both listeners are registered before update() so that this run's callbacks reach them.
        UmengUpdateAgent.setUpdateListener(about.updateListener);
        UmengUpdateAgent.setOnDownloadListener(new DownloadResultListener(this));
        UmengUpdateAgent.update(about.context);
    }
}
