// Stand-in for the Weibo SDK (sign-in can't be had): the app's Weibo entry with its app key and
// redirect address, under the short name the code uses.
package com.weibo.sdk.android;

public class e {
	final String appKey;
	final String redirectUrl;

	private e(String appKey, String redirectUrl) {
		this.appKey = appKey;
		this.redirectUrl = redirectUrl;
	}

	public static e a(String appKey, String redirectUrl) {
		return new e(appKey, redirectUrl);
	}
}
