package com.IxreVia;

import com.IxreVia.Common.OtherHelp;

import java.util.Timer;

/**
 * Switches city on shake, with a 200 ms cooldown against repeated shakes.
 */
final class ShakeListener implements com.IxreVia.Common.ShakeListener {
    final IxreVia host;

    ShakeListener(IxreVia ixreVia) {
        host = ixreVia;
    }

    @Override
    public final void onShake() {
        OtherHelp.log("shake");
        // shakeCoolingDown is the busy flag: true blocks further switches until the cooldown task
        // clears it.
        if (!host.shakeCoolingDown) {
            host.shakeCoolingDown = true;
            host.weatherPage.switchCity();
            (new Timer()).schedule(new ShakeCooldownTask(this), 200L);
            return;
        } else {
            OtherHelp.log("coldDown");
            return;
        }
    }
}
