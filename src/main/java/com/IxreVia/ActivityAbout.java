/*
 * Shows the about screen: a version line built from a resource prefix plus the app's version name,
 * a back control, a feedback control and a start control, each wired to a listener that holds this
 * activity, while the recommend entry is hidden.
 */
package com.IxreVia;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.IxreVia.Common.OtherHelp;
import com.IxreVia.View.BaseActivity;
import com.umeng.update.UmengUpdateListener;

public class ActivityAbout extends BaseActivity {
	private View.OnClickListener backListener = new AboutCloseListener(this);

	private View.OnClickListener startListener = new AboutUpdateListener(this);

	private View.OnClickListener adviseListener = new FeedbackClickListener(this);

	UmengUpdateListener updateListener = new UpdateResponseListener(this);

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		initTitleBar(R.string.about);
		
		TextView tvVersion = findTextView(R.id.tvVersion);
		String sVersion = getResources().getString(R.string.about_version);
		// String.valueOf turns a missing prefix into "null" rather than failing, and the version
		// name follows directly with no separator.
		tvVersion.setText(String.valueOf(sVersion) + OtherHelp.getVersionName(this));

		findTextViewByClick(R.id.tvBack, backListener).setVisibility(View.VISIBLE);
		findTextViewByClick(R.id.tvAdvise, adviseListener).setVisibility(View.VISIBLE);
		findTextViewByClick(R.id.tvStart, startListener);
		findTextView(R.id.tvRecommend).setVisibility(View.GONE);
		pageName = "ABOUT";

	}

}
