/*
 * Empty marker interface with no methods; MainListenerStub implements it.
 */
package com.IxreVia;

public interface ListenerMarker {
}
