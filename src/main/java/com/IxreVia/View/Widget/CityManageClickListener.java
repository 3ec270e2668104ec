/*
 * Click handler that closes the owning city picker popup through its dismiss method, whatever view
 * was clicked.
 */
package com.IxreVia.View.Widget;

import android.view.View;

final class CityManageClickListener implements View.OnClickListener {
    final CityManagePopup callback;

    CityManageClickListener(CityManagePopup callback) {
        super();
        this.callback = callback;
    }

    /**
     * 关闭对话框
     */
    public final void onClick(View v) {
        callback.dismiss();
    }
}
