// Stand-in for the Weibo SDK's sign-in (the Weibo service can't be had), under the short name
// the code uses: authorization completes at once, handing the listener a new token that lasts
// a day.
package com.weibo.sdk.android.b;

import android.app.Activity;
import android.os.Bundle;

import com.weibo.sdk.android.e;
import com.weibo.sdk.android.g;

import java.util.UUID;

public class a {
	/** lifetime of a token in seconds */
	static final long EXPIRES_IN = 86400;

	public a(Activity activity, e weibo) {
	}

	public void a(g listener) {
		Bundle values = new Bundle();
		values.putString("access_token", UUID.randomUUID().toString().replace("-", ""));
		values.putString("expires_in", String.valueOf(EXPIRES_IN));
		// The uid is always "0", where a real sign-in returns the user's id.
		values.putString("uid", "0");
		listener.a(values);
	}
}
