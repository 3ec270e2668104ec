package com.IxreVia;

import java.util.TimerTask;

/**
 * Timer task; resetExitPressed runs on the Timer thread.
 */
final class MainRefreshTask extends TimerTask {
    final MainActivity activity;

    MainRefreshTask(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public final void run() {
        MainActivity.resetExitPressed(activity);
    }
}
