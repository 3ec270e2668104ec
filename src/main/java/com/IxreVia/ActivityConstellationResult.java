/*
 * Shows a constellation reading. onCreate reads the topic, key, title and logo from the intent
 * extras. showResult then looks up the text through dataQuery and fills in the logo, the result
 * and the share text. Tapping the title opens a ConstellationPopup through showTopicPopup.
 * selectResult is a static entry point to the private showResult, taking a new key and the tapped
 * title view. The popup is built once and kept in the popup field, and topic stays fixed for the
 * life of the page.
 */
package com.IxreVia;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.IxreVia.Common.OtherHelp;
import com.IxreVia.View.BaseAdActivity;
import com.IxreVia.View.picker.ConstellationPopup;

/**
 * 星座运势
 * 
 */
public class ActivityConstellationResult extends BaseAdActivity {
	
	private TextView constellationView;
	private TextView resultView;
	ConstellationPopup popup;
	String topic;
	private int logoRes;
	private View.OnClickListener titlePopupListener=new ConstellationResultClickListener(this);
	private View.OnClickListener backClickListener=new ConstellationResultCloseListener(this);
	View.OnClickListener popupClickListener=new ConstellationResultTagClickListener(this);

	/**
	 * The popup prefix is the first two characters of topic, so topic must hold at least two
	 * characters; a topic "ABCD" gives the prefix "AB". The popup and its click listener are set
	 * up only on the first call, and later calls just show it again.
	 */
	static void showTopicPopup(ActivityConstellationResult activity, View anchor) {
		String name = activity.topic.substring(0, 2);
		if (activity.popup == null) {
			activity.popup = new ConstellationPopup(activity.context);
			activity.popup.setup(activity.popupClickListener);
		}
		activity.popup.setPrefix(name);
		activity.popup.setContentBackground(R.drawable.pop_bg_center);
		activity.popup.show(anchor);
	}

	static void selectResult(ActivityConstellationResult activity, String key, View titleView) {
		activity.showResult(key, titleView);
	}
	
	private void showResult(String key,View titleView) {
		String result= dataQuery.getConstellationText(key, topic);
		// The share text is built before the lookup is checked, so it is set even when the lookup
		// comes back empty.
		weiboText = getString(R.string.share_content, getString(R.string.function_constellation),topic) +result;

		// An empty or null result leaves the logo, result text and title untouched and only shows
		// a failure toast.
		if (!TextUtils.isEmpty(result)) {
			constellationView.setBackgroundResource(logoRes);
			resultView.setText(result);
			// onCreate passes null here, which keeps the title it set from the TITLE extra. A
			// non-null view must be a TextView, and its text replaces the page title.
			if (titleView != null) {
				this.titleView.setText(((TextView) titleView).getText()
						.toString());
			}
		} else {
			OtherHelp.showToast(context, getResources().getString(
					R.string.constellation_fail));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_constellation_result);
		pageName="CONSTELLATION";
		initTitleBar(R.string.function_constellation);
		constellationView=(TextView) findViewById(R.id.tvConstellation);
		findTextViewByClick(R.id.tvBack,backClickListener);
		// The inherited titleView is assigned here, before the try block, so that showResult can
		// write to it.
		titleView=findTextViewByClick(R.id.tvTitle, titlePopupListener);
		resultView=findTextView(R.id.tvResult);
		// Any exception while reading the extras, including a missing extras bundle, shows an
		// error toast and closes the page.
		try {
			topic=getIntent().getExtras().getString("KEY_TOPIC");
			String key=getIntent().getExtras().getString("KEY");
			String title=getIntent().getExtras().getString("TITLE");
			logoRes=getIntent().getIntExtra("KEY_CONSTELLATION_LOGO", 0);
			titleView.setText(title);
			showResult(key,null);
			shareView.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			showToastOnUiThread(R.string.err_post_param);
			finish();
		}
	}

}
