// Stand-in for the Flurry analytics SDK (the analytics service can't be had): records nothing.
package com.flurry.android;

public class FlurryAgent {
	public static void onEvent(String event) {
	}
}
