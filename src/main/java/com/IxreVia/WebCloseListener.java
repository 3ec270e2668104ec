/*
 * Click handler that finishes the web activity without setting a result.
 */
package com.IxreVia;

import android.view.View;

final class WebCloseListener implements android.view.View.OnClickListener {
    final ActivityWeb web;

    WebCloseListener(ActivityWeb activityweb) {
        web = activityweb;
    }

    @Override
    public final void onClick(View view) {
        web.finish();
    }
}
