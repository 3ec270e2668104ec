/*
 * Callback taking a note string and an int type; ForwardingCallback implements it.
 */
package com.IxreVia;

public interface ResultCallback {

    public abstract void onResult(String note, int type);

}
