// Stand-in for the Umeng update SDK (the update service can't be had): the listener of an update download.
package com.umeng.update;

public interface UmengDownloadListener {
	void OnDownloadEnd(int result);
}
