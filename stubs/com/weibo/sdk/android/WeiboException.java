// Stand-in for the Weibo SDK (sign-in and posting can't be had): an error of a Weibo request,
// its message the server's JSON answer with "error_code".
package com.weibo.sdk.android;

public class WeiboException extends Exception {
	public WeiboException(String message) {
		super(message);
	}
}
