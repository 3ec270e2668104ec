/*
 * Reports the end of an update download started by AboutUpdateListener as a short toast showing
 * the raw result code, using the about screen's context.
 */
package com.IxreVia;

import android.widget.Toast;

import com.umeng.update.UmengDownloadListener;

final class DownloadResultListener implements UmengDownloadListener {
    final AboutUpdateListener bridge;

    DownloadResultListener(AboutUpdateListener aboutupdatelistener) {
        bridge = aboutupdatelistener;
    }

    @Override
    public final void OnDownloadEnd(int result) {
        Toast.makeText(bridge.about.context, (new StringBuilder("download result : ")).append(result).toString(), Toast.LENGTH_SHORT).show();
    }
}
