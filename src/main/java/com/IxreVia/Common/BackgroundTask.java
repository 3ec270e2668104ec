/*
 * Runs a task's background work off the calling thread, then posts its result code to the task's
 * handler.
 */
package com.IxreVia.Common;

final class BackgroundTask implements Runnable {
    
    final BaseRequestTask task;

    BackgroundTask(BaseRequestTask task) {
        super();
        this.task = task;
    }

    @Override
    public final void run() {
        int resultCode = task.doInBackground();
        task.handler.sendEmptyMessage(resultCode);
    }
}
