package com.IxreVia;

import java.util.TimerTask;

/**
 * Clears shakeCoolingDown on the Timer thread once the cooldown ends.
 */
final class MainShakeCooldownTask extends TimerTask {
    final MainShakeListener listener;

    MainShakeCooldownTask(MainShakeListener mainshakelistener) {
        listener = mainshakelistener;
    }

    @Override
    public final void run() {
        listener.activity.shakeCoolingDown = false;
    }
}
