// Stand-in for the Weibo SDK (sign-in can't be had): an access token, under the short name the
// code uses; its lifetime is kept by the app itself.
package com.weibo.sdk.android;

public class a_2 {
	private final String token;

	public a_2(String token, String expiresIn) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}
}
