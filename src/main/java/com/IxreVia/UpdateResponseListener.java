/*
 * Handles the update check result for the about screen. Status 0 opens the update dialog with the
 * response, statuses 1 to 3 each show a fixed toast, and any other status does nothing.
 */
package com.IxreVia;

import android.util.Log;
import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

final class UpdateResponseListener implements UmengUpdateListener {
    final ActivityAbout about;

    UpdateResponseListener(ActivityAbout activityabout) {
        about = activityabout;
    }

    @Override
    public final void onUpdateReturned(int status, UpdateResponse response) {
        switch (status) {
        case 0:
            Log.i("--->", "callback result");
            UmengUpdateAgent.showUpdateDialog(about.context, response);
            break;

        case 1:
            // Each toast text is a fixed escaped string, shown briefly with the about screen's
            // context.
            Toast.makeText(about.context, "\u6CA1\u6709\u66F4\u65B0", Toast.LENGTH_SHORT).show();
            break;
        case 2:
            Toast.makeText(about.context, "\u6CA1\u6709wifi\u8FDE\u63A5\uFF0C \u53EA\u5728wifi\u4E0B\u66F4\u65B0",
                Toast.LENGTH_SHORT).show();
            break;
        case 3:
            Toast.makeText(about.context, "\u8D85\u65F6", Toast.LENGTH_SHORT).show();
            break;
        }
    }
}
