// Stand-in for the Umeng feedback SDK (the feedback service can't be had): how new replies are announced.
package com.umeng.fb;

public enum NotificationType {
	AlertDialog
}
