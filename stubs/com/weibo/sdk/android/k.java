// Stand-in for the Weibo SDK (sign-in can't be had): an error of the authorization dialog,
// under the short name the code uses. The stand-in shows no dialog, so none is raised.
package com.weibo.sdk.android;

public class k extends Exception {
}
