// Stand-in for the Weibo SDK (sign-in can't be had): the app's Weibo entry, under the short name
// the code uses; the stand-in needs neither its app key nor its redirect address.
package com.weibo.sdk.android;

public class e {
	public static e a(String appKey, String redirectUrl) {
		return new e();
	}
}
