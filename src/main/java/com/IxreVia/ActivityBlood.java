/*
 * Lets the user switch between a zodiac-animal panel and a blood-type panel. Each tab swaps which
 * panel is visible and the note text below it. The zodiac grid is built once, on the first window
 * focus, from the twelve fixed names. A chosen result goes through openResult, which hands topic,
 * result, title and function to ActivityBloodResult in a bundle.
 */
package com.IxreVia;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.IxreVia.Common.ActivityStarter;
import com.IxreVia.View.BaseAdActivity;
import com.IxreVia.View.picker.FortunePopup;
import com.IxreVia.View.Widget.TextGridBuilder;

public class ActivityBlood extends BaseAdActivity {
	/**
	 * Twelve names in fixed order, so three per row they fill four rows.
	 */
	static final String[] zodiacNames = { "子鼠", "丑牛", "寅虎", "卯兔", "辰龙",
			"巳蛇", "午马", "未羊", "申猴", "酉鸡", "戌狗", "亥猪" };

	ScrollView scrollMain;

	LinearLayout shenXiaoPanel;

	RelativeLayout bloodPanel;

	TextView shenXiaoButton;

	TextView bloodButton;

	TextView noteView;

	View selectedView;

	FortunePopup tipPanel;

	String pendingTopic;
	
	private boolean initialized = false;

	
	private View.OnClickListener shenXiaoListener = new BloodTabListener(this);

	private View.OnClickListener bloodListener = new ShenxiaoTabListener(this);

	private View.OnClickListener bloodTypeListener = new BloodItemClickListener(this);

	private View.OnClickListener zodiacListener = new ConstellationClickListener(this);

	/**
	 * The bundle keys must match the ones ActivityBloodResult reads; title is a string resource id
	 * passed through to its title bar.
	 */
	static void openResult(ActivityBlood blood, String topic, String result, int title, String function) {
		Bundle bundle = new Bundle();
		bundle.putString("KEY_TOPIC", topic);
		bundle.putString("KEY_RESULT", result);
		bundle.putString("KEY_FUNCTION", function);
		bundle.putInt("TITLE", title);
		ActivityStarter.startActivityWithBundle(blood, ActivityBloodResult.class, bundle);
	}

	/**
	 * showShenXiao and showBlood are the two states of the page: one panel is visible, the other
	 * is gone, and the note follows the visible one.
	 */
	final void showShenXiao() {
		shenXiaoPanel.setVisibility(View.VISIBLE);
		bloodPanel.setVisibility(View.GONE);
		noteView.setText(R.string.shenxiao_note);
	}

	static void showBlood(ActivityBlood blood) {
		blood.shenXiaoPanel.setVisibility(View.GONE);
		blood.bloodPanel.setVisibility(View.VISIBLE);
		blood.noteView.setText(R.string.blood_note);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_blood);
		pageName = "SHENXIAO";
		initTitleBar(0);
		
		noteView = findTextView(R.id.tvNote);

		scrollMain = (ScrollView) findViewById(R.id.svMain);
		shenXiaoButton = findTextViewByClick(R.id.tvShenXiaoButton, shenXiaoListener);
		shenXiaoPanel = findLinearLayout(R.id.llShenXiao);

		bloodButton = findTextViewByClick(R.id.tvBloodButton, bloodListener);
		bloodPanel = (RelativeLayout) findViewById(R.id.rlBlood);
		// All four blood-type cells share one listener, so it has to tell them apart by the
		// clicked view.
		findViewById(R.id.tvB).setOnClickListener(bloodTypeListener);
		findViewById(R.id.tvA).setOnClickListener(bloodTypeListener);
		findViewById(R.id.tvAb).setOnClickListener(bloodTypeListener);
		findViewById(R.id.tvO).setOnClickListener(bloodTypeListener);
		
		// The page opens on the zodiac panel.
		showShenXiao();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The flag keeps later focus changes from building the grid and footer again, which would
		// add a second copy of each to the layout.
		if (!initialized) {
			TextGridBuilder builder = new TextGridBuilder(this);
			builder.setOnItemClickListener(zodiacListener);
			builder.setSelectorBackground();
			builder.setTexts(zodiacNames);
			builder.setLargeCellSize();
			builder.setThreeColumns();
			builder.setLargeTextSize();
			builder.setTopMargin(10);
			builder.setLeftMargin();
			builder.setRightMargin();
			builder.setAutoWidth();
			builder.setCellGravityCenter();
			builder.setTextGravity(Gravity.CENTER);
			builder.layoutTexts(shenXiaoPanel);
			// footer
			LinearLayout rootView = findLinearLayout(R.id.llMain);
			LinearLayout footer = new LinearLayout(this);
			// An empty, full-width footer 160 pixels tall is appended to the root layout after the
			// grid, adding blank space at the end.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, 160);
			footer.setLayoutParams(params);
			rootView.addView(footer);
			initialized=true;
		}
	}

	View.OnClickListener windowListener = new ShenxiaoQueryListener(this);
}
