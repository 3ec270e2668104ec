/*
 * Runs a random quiz question. loadQuestion picks an index, fetches the TestItem from dataQuery,
 * and fills the subject, the question and up to five radio options. onCreate must find all views
 * before its first loadQuestion call, because that call writes to them. selectedAnswer and
 * currentResult are reset to empty with each new question. When a started activity returns
 * RESULT_OK, the page scrolls to the top and loads another question.
 */
package com.IxreVia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.IxreVia.Common.OtherHelp;
import com.IxreVia.View.BaseAdActivity;
import com.IxreVia.weather.model.TestItem;

public class ActivityTest extends BaseAdActivity {
	private RadioButton optionB;
	ScrollView scrollView;
	private RadioButton optionC;
	private RadioButton optionD;
	private RadioButton optionE;
	private RadioButton optionA;
	private RadioGroup optionGroup;

	private TextView questionView;
	private TextView subjectView;
	String selectedAnswer;
	String currentResult;
	/**
	 * -1 means no question has been shown yet.
	 */
	private int currentIndex=-1;
	TestItem testItem;
	private RadioGroup.OnCheckedChangeListener checkChangeListener=new TestRadioListener(this);
	private View.OnClickListener newClickListener=new TestResetListener(this);
	private View.OnClickListener startClickListener=new TestSubmitListener(this);

	/**
	 * Picks a random question index. On later calls it draws again until the index differs from
	 * the current one, so the same question never shows twice in a row. The very first call, with
	 * currentIndex at -1, takes a single draw.
	 */
	final void loadQuestion() {
		if (this.currentIndex != -1) {
			int maxCount = 80;
			// Example: with currentIndex 5, a draw of 5 is rejected and drawn again, and a draw of
			// 7 is kept.
			while (true) {
				int rand = OtherHelp.randomInt(maxCount);
				// compared as shown: a draw of 0 is shown as question 1
				if (Math.max(rand, 1) != this.currentIndex) {
					this.currentIndex = rand;
					break;
				}
			}
		} else {
			this.currentIndex = OtherHelp.randomInt(80);
		}
		// Index 0 is never used; both paths shift it to 1, so indices run from 1 upward.
		if (this.currentIndex == 0) {
			this.currentIndex = 1;
		}
		// A null item leaves the previous question on screen, while currentIndex already holds the
		// new index.
		testItem = this.dataQuery.getTestItem(this.currentIndex);
		if (testItem != null) {
			// clearCheck notifies the check-change listener, so the answer fields are reset after
			// it.
			this.optionGroup.clearCheck();
			subjectView.setText(testItem.subject);
			questionView.setText(testItem.question);
			selectedAnswer = "";
			currentResult = "";
			bindOption(testItem.optionA, optionA);
			bindOption(testItem.optionB, optionB);
			bindOption(testItem.optionC, optionC);
			bindOption(testItem.optionD, optionD);
			bindOption(testItem.optionE, optionE);
		}
	}

	/**
	 * An option equal to 无 hides its button; any other option shows it with its text, so a
	 * question can have fewer than five choices.
	 */
	private static void bindOption(String option, RadioButton rb) {
		if (option.equals("无")) {
			rb.setVisibility(View.GONE);
		} else {
			rb.setVisibility(View.VISIBLE);
			rb.setText(option);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (Activity.RESULT_OK == resultCode) {
			this.scrollView.scrollTo(0, 0);
			this.loadQuestion();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageName="TEST";
		setContentView(R.layout.activity_test);
		initTitleBar(R.string.function_test);
		this.subjectView = findTextView(R.id.tvSubject);
		this.questionView = findTextView(R.id.tvQuestion);
		findTextViewByClick(R.id.tvStart, startClickListener);
		findTextViewByClick(R.id.tvNew, newClickListener);

		this.scrollView = (ScrollView) findViewById(R.id.svTest);

		optionA = (RadioButton) findViewById(R.id.rbA);
		optionB = (RadioButton) findViewById(R.id.rbB);
		optionC = (RadioButton) findViewById(R.id.rbC);
		optionD = (RadioButton) findViewById(R.id.rbD);
		optionE = (RadioButton) findViewById(R.id.rbE);

		optionGroup = (RadioGroup) findViewById(R.id.radioGroup1);
		optionGroup.setOnCheckedChangeListener(checkChangeListener);
		loadQuestion();
	}
}
