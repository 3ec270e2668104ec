/*
 * Callback that ShakeDetector calls for each reading past its shake threshold.
 */
package com.IxreVia.Common;

public interface ShakeListener {
    public void onShake();
}
