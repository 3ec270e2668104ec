package com.IxreVia;

import android.support.v4.view.ViewPager;

/**
 * Keeps the bottom indicator and title in step with the pager while it scrolls.
 */
final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final IxreVia host;

    PageChangeListener(IxreVia ixreVia) {
        host = ixreVia;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int j) {
        // Past half an offset, page 0 marks indicator 0 (otherwise 1); page 1 is the reverse.
        // Example: position 0 at offset 0.7 gives 0.
        if (i == 0) {
            if (f > 0.5D)
                host.slideBottom.setCurrent(0);
            else
                host.slideBottom.setCurrent(1);
        } else if (i == 1) {
            IxreVia.log((new StringBuilder("onPageScrolled=")).append(i).toString());
            if (f > 0.5D)
                host.slideBottom.setCurrent(1);
            else
                host.slideBottom.setCurrent(0);
        }
        // Called on every scroll callback, not only when the page settles.
        host.updateTitleForPage(false);
    }

    @Override
    public final void onPageSelected(int i) {
    }
}
