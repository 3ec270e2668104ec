/*
 * When the guide finishes, sets the host's pager as the content view and then shows its main page.
 */
package com.IxreVia;

import com.IxreVia.View.Widget.GuideFinishListener;

final class ContentReadyListener implements GuideFinishListener {
    final IxreVia host;

    ContentReadyListener(IxreVia ixreVia) {
        host = ixreVia;
    }

    @Override
    public final void onFinish() {
        host.setContentView(host.pager);
        host.showMainPage();
    }
}
