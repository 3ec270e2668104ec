/*
 * Timer task that calls IxreVia.resetExitPressed on the host when it fires, on the Timer's thread.
 */
package com.IxreVia;

import java.util.TimerTask;

final class AutoRefreshTask extends TimerTask {
    final IxreVia host;

    AutoRefreshTask(IxreVia ixreVia) {
        host = ixreVia;
    }

    @Override
    public final void run() {
        IxreVia.resetExitPressed(host);
    }
}
