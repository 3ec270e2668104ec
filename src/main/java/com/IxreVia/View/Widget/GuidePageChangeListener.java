/*
 * Tracks the guide pager's position for its owner GuidePageView. During scrolling, an index below
 * pageCount becomes currentPage, and any index at or past pageCount calls the owner's finish
 * listener. Page selection and scroll-state changes are ignored.
 */
package com.IxreVia.View.Widget;

import android.support.v4.view.ViewPager.OnPageChangeListener;

/**
 * 引导页AdapterPage改变事件监听器
 *
 */
final class GuidePageChangeListener implements OnPageChangeListener {

    GuidePageView owner;

    GuidePageChangeListener(GuidePageView owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int index, float offset, int offsetPix) {
        if (index < this.owner.pageCount) {
            this.owner.currentPage = index;
        } else {
            this.owner.pageListener.onFinish();
        }
    }

    @Override
    public void onPageSelected(int index) {
    }
}
