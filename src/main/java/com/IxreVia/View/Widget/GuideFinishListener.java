package com.IxreVia.View.Widget;

/**
 * 引导页面结束事件
 *
 */
public interface GuideFinishListener {
    /**
     * 触发操作
     */
    void onFinish();
}
