/*
 * Click handler that FunctionView.refreshAd sets on the ad strip when no banner was shown. Each
 * tap opens the owner's no-network dialog.
 */
package com.IxreVia.View.Widget;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 网络设置单击事件
 *
 */
final class NetworkSettingsClickListener implements OnClickListener {
    FunctionView owner;

    NetworkSettingsClickListener(FunctionView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
    	this.owner.showNetworkDialog();
    }
}
