/*
 * Dialog button handler that, whichever button was pressed, starts the system wireless settings
 * screen through the context field of the FunctionView it was built with.
 */
package com.IxreVia.View.Widget;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.provider.Settings;

/**
 * 无网络时对话框确认按钮响应：打开系统网络设置
 *
 */
final class DialogConfirmListener implements OnClickListener {
    FunctionView owner;

    DialogConfirmListener(FunctionView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
