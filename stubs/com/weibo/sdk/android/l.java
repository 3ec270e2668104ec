// Stand-in for the Weibo SDK (sign-in and posting can't be had): the exception handed to the
// listeners, under the short name the code uses.
package com.weibo.sdk.android;

public class l extends WeiboException {
	public l(String message) {
		super(message);
	}
}
