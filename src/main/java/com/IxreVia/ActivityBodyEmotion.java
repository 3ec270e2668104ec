/*
 * Computes body curves for one or two people. The user enters a birthday, a second birthday in
 * two-person mode, and a query date; computeDays turns these into day counts before the view
 * flipper moves to the curve page. The visibility of the second birthday field is the shared
 * switch for the mode: setPersonMode sets it, and computeDays and updateScoreVisibility read it.
 * Entered birthdays and the person mode are kept in default shared preferences and restored in
 * onCreate.
 */
package com.IxreVia;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.IxreVia.Common.DateHelper;
import com.IxreVia.Common.GlobalState;
import com.IxreVia.Common.OtherHelp;
import com.IxreVia.View.BaseAdActivity;
import com.IxreVia.View.Widget.BodyCurveView;
import com.IxreVia.View.Widget.StringQuadCallback;
import com.IxreVia.View.Widget.StringTripleCallback;
import com.IxreVia.View.picker.DatePickerDialog;

public class ActivityBodyEmotion extends BaseAdActivity {

	/**
	 * Default shared preferences holding PERSON, LAST_SEARCH and LAST_SEARCH2; it must be set
	 * before any static helper here uses it.
	 */
	SharedPreferences prefs;

	/**
	 * Days from the first birthday to the query date, written by computeDays.
	 */
	int birthdayDays = 0;

	/**
	 * Days from the second birthday to the query date, or -1 after computeDays when only one
	 * person is entered.
	 */
	int visitorDays = 0;

	TextView birthdayView;

	TextView birthdayVisitorView;

	TextView specifiedDateView;

	String birthday;

	String birthdayVisitor;

	String specifiedDate;

	private LinearLayout curveLayout;

	private TextView startView;

	private TextView startVisitorView;

	private ViewFlipper mainFlipper;

	BodyCurveView curveView;

	DatePickerDialog birthdayPicker;

	DatePickerDialog specifiedDatePicker;

	TextView intelligenceScoreView;

	TextView emotionScoreView;

	TextView sinewScoreView;

	TextView intelligenceScore2View;

	TextView emotionScore2View;

	TextView sinewScore2View;

	TextView emotionButton;

	TextView sinewButton;

	TextView intelligenceButton;

	/**
	 * Tracks whether the flipper is on the curve page, so showCurve advances only once.
	 */
	boolean curveShown = false;

	/**
	 * The saved value is read back by setPersonMode in onCreate, where 1 is the default.
	 */
	static void savePerson(ActivityBodyEmotion emotion, int person) {
		emotion.prefs.edit().putInt("PERSON", person).commit();
	}

	/**
	 * One dialog serves both birthday fields. The tapped view decides which stored birthday it
	 * loads and becomes its anchor.
	 */
	static void showBirthdayPicker(ActivityBodyEmotion emotion, View view) {
		// On first use the dialog is created and shown right away, before its date is set below.
		if (emotion.birthdayPicker == null) {
			emotion.birthdayPicker = new DatePickerDialog(emotion.context);
			emotion.birthdayPicker.setListener(emotion.birthdayPickListener);
			emotion.birthdayPicker.setAnchor(view);
			emotion.birthdayPicker.show();
		}
		String date;
		if (view == emotion.birthdayView) {
			date = emotion.birthday;
		} else {
			date = emotion.birthdayVisitor;
		}
		// An empty field starts the picker at the current date; otherwise the stored text is
		// loaded into it.
		if (TextUtils.isEmpty(date)) {
			emotion.birthdayPicker.setDate(DateHelper.getCurrentDateTime());
		} else {
			emotion.birthdayPicker.setDateText(date);
		}
		// Anchoring again only when the dialog is hidden lets an open dialog stay where it is
		// while its date changes.
		if (!emotion.birthdayPicker.isShowing()) {
			emotion.birthdayPicker.setAnchor(view);
			emotion.birthdayPicker.show();
		}
	}

	/**
	 * Follows the same create-then-load steps as showBirthdayPicker, but with its own dialog and
	 * listener for the query date.
	 */
	static void showSpecifiedDatePicker(ActivityBodyEmotion emotion, View view) {
		if (emotion.specifiedDatePicker == null) {
			emotion.specifiedDatePicker = new DatePickerDialog(emotion.context);
			emotion.specifiedDatePicker.setListener(emotion.specifiedDatePickListener);
			emotion.specifiedDatePicker.setAnchor(view);
			emotion.specifiedDatePicker.show();
		}
		String date = emotion.specifiedDate;
		if (TextUtils.isEmpty(date)) {
			emotion.specifiedDatePicker.setDate(DateHelper.getCurrentDateTime());
		} else {
			emotion.specifiedDatePicker.setDateText(date);
		}
		if (!emotion.specifiedDatePicker.isShowing()) {
			emotion.specifiedDatePicker.setAnchor(view);
			emotion.specifiedDatePicker.show();
		}
	}

	// Computes the day counts up to the given date and remembers the entered birthdays
	static boolean computeDays(ActivityBodyEmotion emotion, String date) {
		boolean valid = false;
		// A negative count means the birthday is after the query date; the toast says the data
		// can't be computed, and the method returns false.
		emotion.birthdayDays = (int) DateHelper.daysBetween(emotion.birthday, date);
		if (emotion.birthdayDays < 0) {
			OtherHelp.showToast(emotion.context, "无法获取出生日期在查询日期之后的数据");
		} else {
			// -1 marks that no second count was taken; it is overwritten only in two-person mode.
			emotion.visitorDays = -1;
			if (emotion.birthdayVisitorView.getVisibility() == View.VISIBLE) {
				if (TextUtils.isEmpty(emotion.birthdayVisitor)) {
					OtherHelp.showToast(emotion.context, R.string.body_no_date_input);
					// On this early return birthdayDays has already been updated but nothing is
					// saved, so the caller must check the result before using either count.
					return valid;
				}
				emotion.visitorDays = (int) DateHelper.daysBetween(emotion.birthdayVisitor, date);
				if (emotion.visitorDays < 0) {
					OtherHelp.showToast(emotion.context, "无法获取出生日期在查询日期之后的数据");
					return valid;
				}
				// Each birthday is saved only after it passes its check, so the next onCreate
				// restores the last accepted inputs.
				emotion.prefs.edit().putString("LAST_SEARCH2", emotion.birthdayVisitor).commit();
			}
			emotion.prefs.edit().putString("LAST_SEARCH", emotion.birthday).commit();
			valid = true;
		}
		return valid;
	}

	/**
	 * Mode 1 is single-person: the second birthday field is hidden, and that visibility is what
	 * computeDays and updateScoreVisibility test. Any other value shows the field.
	 */
	final void setPersonMode(int mode) {
		if (mode == 1) {
			this.startVisitorView.setText(R.string.body_start_two);
			this.birthdayVisitorView.setVisibility(View.GONE);
		} else {
			this.startVisitorView.setText(R.string.body_start_one);
			this.birthdayVisitorView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows the second set of score views in two-person mode and the first set otherwise, hiding
	 * the other three so only one set is on screen.
	 */
	static void updateScoreVisibility(ActivityBodyEmotion emotion) {
		if (emotion.birthdayVisitorView.getVisibility() == View.VISIBLE) {
			emotion.sinewScore2View.setVisibility(View.VISIBLE);
			emotion.intelligenceScore2View.setVisibility(View.VISIBLE);
			emotion.emotionScore2View.setVisibility(View.VISIBLE);
			emotion.sinewScoreView.setVisibility(View.GONE);
			emotion.intelligenceScoreView.setVisibility(View.GONE);
			emotion.emotionScoreView.setVisibility(View.GONE);
		} else {
			emotion.sinewScoreView.setVisibility(View.VISIBLE);
			emotion.intelligenceScoreView.setVisibility(View.VISIBLE);
			emotion.emotionScoreView.setVisibility(View.VISIBLE);
			emotion.sinewScore2View.setVisibility(View.GONE);
			emotion.intelligenceScore2View.setVisibility(View.GONE);
			emotion.emotionScore2View.setVisibility(View.GONE);
		}
	}

	/**
	 * Puts the three curve buttons back to their own colours (red, green and purple).
	 */
	static void resetButtonBackgrounds(ActivityBodyEmotion emotion) {
		emotion.sinewButton.setBackgroundResource(R.drawable.txtbg_red);
		emotion.emotionButton.setBackgroundResource(R.drawable.txtbg_green);
		emotion.intelligenceButton.setBackgroundResource(R.drawable.txtbg_purple);
	}

	/**
	 * Moves the flipper back one page with the rightward animations. It restores the main title,
	 * hides sharing and clears curveShown so showCurve works again.
	 */
	public final void showMain() {
		this.mainFlipper.setInAnimation(this.pushRightInAnim);
		this.mainFlipper.setOutAnimation(this.pushRightOutAnim);
		this.mainFlipper.showPrevious();
		this.titleView.setText(R.string.function_body);
		this.shareView.setVisibility(View.GONE);
		this.curveShown = false;
	}

	/**
	 * Repeated calls do nothing while the curve page is shown, so the flipper never advances past
	 * it.
	 */
	public final void showCurve() {
		if (!this.curveShown) {
			this.mainFlipper.setInAnimation(this.pushLeftInAnim);
			this.mainFlipper.setOutAnimation(this.pushLeftOutAnim);
			this.mainFlipper.showNext();
			this.titleView.setText(R.string.body_curve);
			this.shareView.setVisibility(View.VISIBLE);
			this.curveShown = true;
		}
	}

	private View.OnClickListener backListener = new BodyEmotionCloseListener(this);

	private View.OnClickListener startListener = new SubmitDateClickListener(this);

	private View.OnClickListener startVisitorListener = new ToggleViewClickListener(this);

	@Override
	public void onBackPressed() {
		// The system back key runs the same code as the back control. It passes null as the view,
		// so that listener must not depend on its argument.
		this.backListener.onClick(null);
	}

	private View.OnClickListener birthdayListener = new AnimatedPickerClickListener(this);

	private View.OnClickListener birthdayVisitorListener = new AnimatedSelectClickListener(this);

	private View.OnClickListener specifiedDateListener = new AnimatedShowClickListener(this);

	com.IxreVia.View.picker.DateSelectListener birthdayPickListener = new BirthdaySelectListener(this);

	com.IxreVia.View.picker.DateSelectListener specifiedDatePickListener = new TimeSelectListener(this);

	private StringTripleCallback curveDataListener = new TextTripleUpdateListener(this);

	private StringQuadCallback curveSelectListener = new EmotionResultListener(this);

	private View.OnClickListener sinewListener = new EmotionOptionOneListener(this);

	private View.OnClickListener emotionListener = new EmotionOptionTwoListener(this);

	private View.OnClickListener intelligenceListener = new EmotionOptionThreeListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_body);
		pageName = "BODY";
		this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
		initTitleBar(R.string.function_body);
		findTextViewByClick(R.id.tvBack, backListener);
		this.mainFlipper = ((ViewFlipper) findViewById(R.id.vfMain));
		this.birthdayView = ((TextView) findViewById(R.id.tvBirthday));
		this.birthdayVisitorView = ((TextView) findViewById(R.id.tvBirthdayVisitor));
		this.specifiedDateView = ((TextView) findViewById(R.id.tvSpecifiedDate));
		this.startView = ((TextView) findViewById(R.id.tvStart));
		this.startVisitorView = ((TextView) findViewById(R.id.tvStartVisitor));
		this.intelligenceScoreView = ((TextView) findViewById(R.id.tvIntelligenceScore));
		this.sinewScoreView = ((TextView) findViewById(R.id.tvSinewScore));
		this.emotionScoreView = ((TextView) findViewById(R.id.tvEmotionScore));
		this.intelligenceScore2View = ((TextView) findViewById(R.id.tvIntelligenceScore2));
		this.sinewScore2View = ((TextView) findViewById(R.id.tvSinewScore2));
		this.emotionScore2View = ((TextView) findViewById(R.id.tvEmotionScore2));
		this.curveLayout = ((LinearLayout) findViewById(R.id.llCurve));
		// The curve view gets its two callbacks and is added to the layout before its width is
		// reset and its height set.
		this.curveView = new BodyCurveView(this);
		this.curveView.setListener(this.curveDataListener);
		this.curveView.setDataCallback(this.curveSelectListener);
		this.curveLayout.addView(this.curveView);
		this.curveView.resetWidth();
		// The height is half of GlobalState.screenHeight, e.g. 800 gives 400.
		this.curveView.setHeight(GlobalState.screenHeight / 2);
		this.startView.setOnClickListener(this.startListener);
		this.startVisitorView.setOnClickListener(this.startVisitorListener);
		this.specifiedDateView.setOnClickListener(this.specifiedDateListener);
		this.birthdayView.setOnClickListener(this.birthdayListener);
		this.birthdayVisitorView.setOnClickListener(this.birthdayVisitorListener);
		this.sinewButton = ((TextView) findViewById(R.id.tvSinew));
		this.sinewButton.setOnClickListener(this.sinewListener);
		this.emotionButton = ((TextView) findViewById(R.id.tvEmotion));
		this.emotionButton.setOnClickListener(this.emotionListener);
		this.intelligenceButton = ((TextView) findViewById(R.id.tvIntelligence));
		this.intelligenceButton.setOnClickListener(this.intelligenceListener);
		// Empty defaults leave the fields blank, which makes the pickers open on the current date.
		this.birthday = this.prefs.getString("LAST_SEARCH", "");
		this.birthdayVisitor = this.prefs.getString("LAST_SEARCH2", "");
		this.birthdayView.setText(this.birthday);
		this.birthdayVisitorView.setText(this.birthdayVisitor);
		// Runs after all views are found, since it changes startVisitorView and
		// birthdayVisitorView.
		setPersonMode(this.prefs.getInt("PERSON", 1));
	}
}
