// Stand-in for the Weibo SDK's posting API (the Weibo service can't be had), under the short
// name the code uses: nothing is sent. A post with text and a token completes; an empty text or
// a missing token fails with the error JSON the service gives.
package com.weibo.sdk.android.a;

import android.text.TextUtils;

import com.weibo.sdk.android.a_2;
import com.weibo.sdk.android.l;
import com.weibo.sdk.android.net.g;

public class a {
	private final a_2 token;

	public a(a_2 token) {
		this.token = token;
	}

	/** posts text with a picture */
	public void a(String text, String imagePath, String lat, String lon, g listener) {
		// The picture path is dropped and only the text is posted, where the real API uploads the
		// picture too.
		a(text, lat, lon, listener);
	}

	/** posts text */
	public void a(String text, String lat, String lon, g listener) {
		if (token == null || TextUtils.isEmpty(token.getToken())) {
			listener.a(new l("{\"error_code\":21316,\"error\":\"invalid access token\"}"));
		} else if (TextUtils.isEmpty(text)) {
			listener.a(new l("{\"error_code\":20104,\"error\":\"empty content\"}"));
		} else {
			listener.a();
		}
	}
}
