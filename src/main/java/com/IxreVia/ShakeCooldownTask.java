/*
 * Timer task that clears the host's shakeCoolingDown flag, ending the 200 ms cooldown that
 * ShakeListener starts.
 */
package com.IxreVia;

import java.util.TimerTask;

final class ShakeCooldownTask extends TimerTask {
    final ShakeListener listener;

    ShakeCooldownTask(ShakeListener shakeListener) {
        listener = shakeListener;
    }

    @Override
    public final void run() {
        listener.host.shakeCoolingDown = false;
    }
}
