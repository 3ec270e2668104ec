// Stand-in for the Umeng update SDK (the update service can't be had): the listener of an update check.
package com.umeng.update;

public interface UmengUpdateListener {
	/** status 0 an update is there, 1 no update, 2 no wifi, 3 timeout. */
	void onUpdateReturned(int status, UpdateResponse response);
}
