package com.IxreVia;

import com.IxreVia.Common.OtherHelp;

import java.util.Timer;

/**
 * Shake switches the weather page's city, with a 200 ms cooldown against repeats.
 */
final class MainShakeListener implements com.IxreVia.Common.ShakeListener {
    final MainActivity activity;

    MainShakeListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public final void onShake() {
        OtherHelp.log("shake");
        // shakeCoolingDown true blocks further refreshes until the cooldown task clears it.
        if (!activity.shakeCoolingDown) {
            activity.shakeCoolingDown = true;
            activity.weatherPage.switchCity();
            (new Timer()).schedule(new MainShakeCooldownTask(this), 200L);
            return;
        } else {
            OtherHelp.log("coldDown");
            return;
        }
    }
}
