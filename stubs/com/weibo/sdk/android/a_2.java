// Stand-in for the Weibo SDK (sign-in can't be had): an access token with its lifetime in
// seconds, under the short name the code uses.
package com.weibo.sdk.android;

public class a_2 {
	private final String token;
	private final String expiresIn;

	public a_2(String token, String expiresIn) {
		this.token = token;
		this.expiresIn = expiresIn;
	}

	public String getToken() {
		return token;
	}
}
