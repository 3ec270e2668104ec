/*
 * Static helpers that build an explicit Intent for a target activity class and start it, either
 * with extras or for a result.
 */
package com.IxreVia.Common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class ActivityStarter
{
	public static void startActivityWithBundle(Activity activity, Class targetActivityClass, Bundle bundle)
	{
		Intent intent = new Intent(activity, targetActivityClass);
		// CLEAR_TOP closes the activities above an existing instance of the target in the task, so
		// that instance comes to the front instead of a new one stacking.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
	
	public static void startActivity(Context context, Class targetActivityClass)
	{
		context.startActivity(new Intent(context, targetActivityClass));
	}
	
	/**
	 * The context must be an Activity or the cast throws; the request code is always 0.
	 */
	public static void startActivityForResult(Context context, Class targetActivityClass)
	{
		((Activity)context).startActivityForResult(new Intent(context, targetActivityClass), 0);
	}
}
