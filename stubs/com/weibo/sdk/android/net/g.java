// Stand-in for the Weibo SDK (posting can't be had): the listener of a request, under the short
// name the code uses.
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.l;

public interface g {
	/** completed */
	void a();

	/** failed; the message is the server's JSON with "error_code" */
	void a(l exception);
}
