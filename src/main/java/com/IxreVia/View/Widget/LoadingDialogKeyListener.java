/*
 * Key listener installed by LoadingDialog that swallows the search key while the dialog is up and
 * leaves every other key to normal handling.
 */
package com.IxreVia.View.Widget;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 加载对话框按键监听器
 *
 * 功能：
 * - 拦截特定按键事件
 * - 拦截搜索键（KEYCODE_SEARCH），防止用户在加载过程中中断操作
 *
 * @see LoadingDialog 加载对话框
 */
final class LoadingDialogKeyListener
    implements android.content.DialogInterface.OnKeyListener
{
    final LoadingDialog owner;

    LoadingDialogKeyListener(LoadingDialog dialog)
    {
        owner = dialog;
    }

    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent)
    {
        // True marks the search key as consumed, so the dialog never sees it; false passes all
        // other keys on.
        return keyEvent.getKeyCode()==KeyEvent.KEYCODE_SEARCH;//判断按键的按键码是否是“KEYCODE_SEARCH”
    }
}
