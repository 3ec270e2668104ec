/*
 * Neutral-button handler for the dialog built in FunctionView.showNetworkDialog. It only cancels
 * the dialog and never uses its owner.
 */
package com.IxreVia.View.Widget;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * 无网络时对话框取消按钮响应
 *
 */
final class DialogCancelListener implements OnClickListener {
    FunctionView owner;

    DialogCancelListener(FunctionView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
