/*
 * Runnable that shows a toast naming a weather icon that could not be found; TemperatureView posts
 * it to the UI thread.
 */
package com.IxreVia.View.Widget;

import com.IxreVia.Common.OtherHelp;

final class MissingResourceToast implements Runnable {
    private final String message;
    final TemperatureView owner;

    MissingResourceToast(TemperatureView view, String msg) {
        super();
    	owner = view;
        message = msg;
    }

    public final void run() {
        OtherHelp.showToast(owner.context, "can't find the resource of " + message);
    }
}
