/*
 * Runs on the UI thread with the date line and advices built by InitRunnable, setting the weather
 * page's date and fit text.
 */
package com.IxreVia;

final class UiUpdateRunnable implements Runnable {
    final InitRunnable bridge;
    private final String text;
    private final String lines[];

    UiUpdateRunnable(InitRunnable initRunnable, String dateLine, String advices[]) {
        bridge = initRunnable;
        text = dateLine;
        lines = advices;
    }

    @Override
    public final void run() {
        bridge.host.weatherPage.setDate(text);
        bridge.host.weatherPage.setFitText(lines[0]);
    }
}
