package com.IxreVia.View.Widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载对话框
 *
 * 功能：
 * - 显示网络加载进度对话框
 * - 禁用返回键取消功能，确保加载不被中断
 *
 * 特点：
 * - setCancelable(false)：禁止返回键取消
 * - setOnKeyListener()：拦截搜索键，防止误操作
 *
 * @see ProgressDialog Android系统进度对话框基类
 * @see LoadingDialogKeyListener 键盘事件监听器
 */
public final class LoadingDialog extends ProgressDialog {
    public LoadingDialog(Context context) {
        super(context);
        // Back and outside touches cannot dismiss it, and the key listener also consumes the
        // search key.
        setCancelable(false);//禁用返回键取消功能
        //设置按键事件监听器
        setOnKeyListener(new LoadingDialogKeyListener(this));//为按钮按下事件设置监听器处理
    }

}
