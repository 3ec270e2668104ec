/*
 * Runnable that selects item 0 of the host's bottom slide indicator when run.
 */
package com.IxreVia;

final class ResetIndicatorRunnable implements Runnable {
    final IxreVia host;

    ResetIndicatorRunnable(IxreVia ixreVia) {
        host = ixreVia;
    }

    @Override
    public final void run() {
        host.slideBottom.setSelection(0);
    }
}
