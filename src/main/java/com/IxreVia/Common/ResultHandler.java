/*
 * Handles result codes posted by BackgroundTask on the thread that created the task. Code 1 only
 * appends a backup-server notice to the dialog text, and other codes go to handleResult.
 */
package com.IxreVia.Common;

import android.os.Handler;
import android.os.Message;

final class ResultHandler extends Handler {

    final BaseRequestTask task;

    ResultHandler(BaseRequestTask task) {
        super();
        this.task = task;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1)
            task.dialog
                    .setMessage((new StringBuilder(String.valueOf(task.context
                            .getString(task.messageRes)))).append("\n(请求失败，使用备用服务器)").toString());
        else
            task.handleResult(Integer.valueOf(msg.what));
    }
}
