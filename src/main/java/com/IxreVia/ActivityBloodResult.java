/*
 * Displays one result opened from ActivityBlood. It reads the title, topic, result and function
 * extras, shows the topic and result, and makes the share control visible, with the function and
 * result joined as the text to share.
 */
package com.IxreVia;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.IxreVia.View.BaseAdActivity;

public class ActivityBloodResult extends BaseAdActivity {
	private TextView resultBloodView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_blood_result);
		pageName = "SHENXIAO";
		// getExtras() must not be null here, so the activity has to be started with a bundle
		// carrying these keys, as openResult does.
		int title = getIntent().getExtras().getInt("TITLE");
		String topic = getIntent().getExtras().getString("KEY_TOPIC");
		String result = getIntent().getExtras().getString("KEY_RESULT");
		String function = getIntent().getExtras().getString("KEY_FUNCTION");
		// No separator is added, and a null function becomes the literal "null" in front of the
		// result.
		weiboText = new StringBuilder(String.valueOf(function))
				.append(result).toString();
		initTitleBar(title);
		findTextViewByText(R.id.tvBlood, topic);
		resultBloodView = findTextViewByText(R.id.tvResultBlood, result);
		shareView.setVisibility(View.VISIBLE);
	}

}
