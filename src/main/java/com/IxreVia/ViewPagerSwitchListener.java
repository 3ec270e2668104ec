/*
 * Click handler that animates the pager to page 1, selects indicator item 1 and calls requestShake
 * with true.
 */
package com.IxreVia;

import android.view.View;

final class ViewPagerSwitchListener implements android.view.View.OnClickListener {
    final IxreVia host;

    ViewPagerSwitchListener(IxreVia ixreVia) {
        host = ixreVia;
    }

    @Override
    public final void onClick(View view) {
        host.pager.setCurrentItem(1, true);
        host.slideBottom.setSelection(1);
        IxreVia.requestShake(host, true);
    }
}
