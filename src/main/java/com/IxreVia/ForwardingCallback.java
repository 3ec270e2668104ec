/*
 * Passes each result's note and type straight to the host's functionPage.setWeather.
 */
package com.IxreVia;

final class ForwardingCallback implements ResultCallback {
    final IxreVia host;

    ForwardingCallback(IxreVia ixreVia) {
        host = ixreVia;
    }

    @Override
    public final void onResult(String note, int type) {
        host.functionPage.setWeather(note, type);
    }
}
