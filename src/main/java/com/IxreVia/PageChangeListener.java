package com.IxreVia;

import android.support.v4.view.ViewPager;

/**
 * Keeps the bottom indicator and shake detection in step with the pager while it scrolls.
 */
final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final IxreVia host;

    PageChangeListener(IxreVia ixreVia) {
        host = ixreVia;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
        // The indicator marks the page that shows more than half. Example: position 0 at
        // offset 0.7 gives 1.
        if (position == 0) {
            if (offset > 0.5D)
                host.slideBottom.setSelection(1);
            else
                host.slideBottom.setSelection(0);
        } else if (position == 1) {
            com.IxreVia.Common.OtherHelp.log((new StringBuilder("onPageScrolled=")).append(position).toString());
            if (offset > 0.5D)
                host.slideBottom.setSelection(0);
            else
                host.slideBottom.setSelection(1);
        }
        // Called on every scroll callback, not only when the page settles.
        IxreVia.requestShake(host, false);
    }

    @Override
    public final void onPageSelected(int position) {
    }
}
