/*
 * Closes a task's loading dialog; showProgress posts it as a two-minute timeout.
 */
package com.IxreVia.Common;

final class DismissTask implements Runnable {
    
    final BaseRequestTask task;

    DismissTask(BaseRequestTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.dialog.dismiss();
    }    
}
