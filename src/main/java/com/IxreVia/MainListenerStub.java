/*
 * Holds a MainActivity reference and implements ListenerMarker, adding no behavior.
 */
package com.IxreVia;

final class MainListenerStub implements ListenerMarker {
    final MainActivity activity;

    MainListenerStub(MainActivity mainActivity) {
        activity = mainActivity;
    }
}
