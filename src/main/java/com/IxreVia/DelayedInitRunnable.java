package com.IxreVia;

/**
 * Runs IxreVia.initView when posted, on whatever thread runs it.
 */
final class DelayedInitRunnable implements Runnable {
    final IxreVia host;

    DelayedInitRunnable(IxreVia ixreVia) {
        host = ixreVia;
    }

    @Override
    public final void run() {
        IxreVia.initView(host);
    }
}
