/*
 * Key handler that dismisses the owning city picker on any key event, and reports the event
 * consumed only when a popup window exists.
 */
package com.IxreVia.View.Widget;

import android.view.KeyEvent;
import android.view.View;

final class CityManageKeyListener implements View.OnKeyListener {
    final CityManagePopup callback;

    CityManageKeyListener(CityManagePopup callback) {
        super();
        this.callback = callback;
    }

    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        return callback.dismiss();
    }
}
