// Stand-in for the Umeng update SDK (the update service can't be had): an update check's answer.
// The stand-in never finds an update, so none is ever built.
package com.umeng.update;

public class UpdateResponse {
}
