/*
 * Touch handler for the guide pager that can end the guide only while on the first or last page.
 * On press it records the finger's x in the owner's pageOffset. On release it calls the owner's
 * finish listener after a leftward swipe on the last page, or after a release in the bottom-right
 * corner on either page. It always returns false, so the pager still handles every event itself.
 */
package com.IxreVia.View.Widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.IxreVia.Common.GlobalState;

/**
 * 引导页面分页布局Touch事件监听器
 *
 */
final class GuidePageTouchListener implements OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 若不在第一页或者最后一页则不处理
        if (this.owner.currentPage == this.owner.pageCount - 1 ||
                this.owner.currentPage == 0) {
            int action = event.getAction();
            switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 记录滚动开始的X轴位置
                this.owner.pageOffset = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                // 在最后一页向左滑动，或在右下角区域抬起时结束引导
                if (this.owner.pageOffset > event.getX() &&
                        this.owner.currentPage == this.owner.pageCount - 1) {
                    this.owner.pageListener.onFinish();
                } else if (event.getX() > GlobalState.screenWidth * 3 / 4 &&
                        event.getY() > GlobalState.screenHeight * 5 / 6) {
                    this.owner.pageListener.onFinish();
                }
                break;
            }// end case
        }// end if

        return false;
    }

    GuidePageView owner;

    GuidePageTouchListener(GuidePageView owner) {
        this.owner = owner;
    }
}
