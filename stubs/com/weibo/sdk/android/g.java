// Stand-in for the Weibo SDK (sign-in can't be had): the authorization listener, under the
// short name the code uses.
package com.weibo.sdk.android;

import android.os.Bundle;

public interface g {
	/** cancelled */
	void a();

	/** completed; values hold "access_token", "expires_in" (seconds) and "uid" */
	void a(Bundle values);

	/** the dialog failed */
	void a(k error);

	/** the request failed */
	void a(l exception);
}
