/*
 * Lets the user pick a date through three numeric text fields for year, month and day, step
 * buttons for each field, and a detail line showing the date with its weekday. The watcher classes
 * in this package read the package-visible fields and the updating flag. Code that fills the
 * fields itself sets updating so the watchers skip those writes. User edits and button steps go
 * through the watchers and through setDate's clamp. OK reports the result to a DateSelectListener,
 * together with the anchor view set through setAnchor.
 */
package com.IxreVia.View.picker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.IxreVia.R;
import com.IxreVia.Common.DateHelper;
import com.IxreVia.weather.model.Bounds;

/**
 * Picks a date between 1800-01-01 and 2100-12-31 from three text fields and plus/minus buttons.
 */
public final class DatePickerDialog extends Dialog implements
		View.OnClickListener, View.OnFocusChangeListener {
	// set while the fields are filled in code, so the text watchers stay quiet
	Boolean updating;
	private View anchor;
	private Button cancelButton;
	private TextView detailText;
	EditText dayInput;
	private Button dayMinusButton;
	private Button dayPlusButton;
	private Button todayButton;
	private Button monthMinusButton;
	private Button monthPlusButton;
	EditText monthInput;
	private Button okButton;
	private DateSelectListener listener;
	private Button yearMinusButton;
	private Button yearPlusButton;
	EditText yearInput;
	private TextWatcher yearWatcher;
	private TextWatcher monthWatcher;
	private TextWatcher dayWatcher;

	/**
	 * Only the watchers are made here; every view field stays null until onCreate, so no method
	 * that touches the fields may run before the dialog is created.
	 */
	public DatePickerDialog(Context context) {
		super(context);

		this.okButton = null;
		this.cancelButton = null;
		this.todayButton = null;
		this.yearPlusButton = null;
		this.yearMinusButton = null;
		this.monthPlusButton = null;
		this.monthMinusButton = null;
		this.dayPlusButton = null;
		this.dayMinusButton = null;
		this.yearInput = null;
		this.monthInput = null;
		this.dayInput = null;
		this.detailText = null;

		this.updating = false;
		this.yearWatcher = new YearWatcher(this);
		this.monthWatcher = new MonthWatcher(this);
		this.dayWatcher = new DayWatcher(this);
	}

	/**
	 * Uses the strings as given, without zero padding, e.g. 2012, 3, 5 gives 2012-3-5 followed by
	 * the weekday; each string must parse as an int.
	 */
	final void updateDetailText(String year, String month, String day) {
		Bounds date = new Bounds();
		date.setDay(Integer.parseInt(day));
		date.setMonth(Integer.parseInt(month));
		date.setYear(Integer.parseInt(year));
		String week = DateHelper.getWeekdayName(date, "Chinese");
		this.detailText.setText(year + "-" + month + "-" + day + " " + week);
	}

	private void showDate(Bounds bound) {
		String year = String.valueOf(bound.year);
		String month = String.valueOf(bound.month);
		String day = String.valueOf(bound.day);
		this.yearInput.setText(year);
		this.monthInput.setText(month);
		this.dayInput.setText(day);
		this.updateDetail(bound);
	}

	/**
	 * Pads month and day to two digits, e.g. 2012, 3, 5 gives 2012-03-05 followed by the weekday
	 * that DateHelper returns for the Chinese option.
	 */
	private void updateDetail(Bounds dt) {
		String syear = String.valueOf(dt.getYear());
		String smonth = String.format("%02d", dt.getMonth());
		String sday = String.format("%02d", dt.getDay());
		String week = DateHelper.getWeekdayName(dt, "Chinese");
		this.detailText.setText(syear + "-" + smonth + "-" + sday + " " + week);
	}

	public final void setAnchor(View view) {
		this.anchor = view;
	}

	public final void setListener(DateSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * Empty fields are first filled with 1800, 1 and 1 so the parses below never see an empty
	 * string; those setText calls also reach the watchers unless updating is set.
	 */
	public final void readDate(Bounds date) {
		if (this.yearInput.length() == 0) {
			this.yearInput.setText("1800");
		}

		if (this.monthInput.length() == 0) {
			this.monthInput.setText("1");
		}

		if (this.dayInput.length() == 0) {
			this.dayInput.setText("1");
		}

		int year = Integer.parseInt(this.yearInput.getText().toString().trim());
		int month = Integer
				.parseInt(this.monthInput.getText().toString().trim());
		int day = Integer.parseInt(this.dayInput.getText().toString().trim());

		date.setDay(day);
		date.setMonth(month);
		date.setYear(year);
	}

	/**
	 * Expects year, month and day joined by hyphens, e.g. 2012-3-5; null or empty input shows the
	 * current date instead. Both paths set updating so the watchers ignore the fill.
	 */
	public final void setDateText(String sdate) {
		if (sdate != null && sdate.length() != 0) {
			String[] split = sdate.split("-");
			this.updating = true;
			Bounds date = new Bounds();
			date.setYear(Integer.parseInt(split[0]));
			date.setMonth(Integer.parseInt(split[1]));
			date.setDay(Integer.parseInt(split[2]));
			setDate(date);
			this.updating = false;
			return;
		}

		this.updating = true;
		showDate(DateHelper.getCurrentDateTime());
		this.updating = false;
	}

	public final void setDate(Bounds date) {
		if (date == null)
			return;
		// Packs the date into a yyyymmdd number so one comparison checks both ends, e.g.
		// 2012-03-05 gives 20120305 and 2100-13-01 gives 21001301, which is past the upper bound.
		int ndate = date.year * 10000 + date.month * 100 + date.day;
		int year;
		int month;
		int day;
		// An out-of-range date is clamped to the nearer end, and the passed Bounds itself is
		// changed in place.
		if (ndate > 21001231) {
			date.setYear(2100);
			date.setMonth(12);
			date.setDay(31);
		} else {
			if (ndate < 18000101) {
				date.setYear(1800);
				date.setMonth(1);
				date.setDay(1);
			}
		}
		year = date.getYear();
		month = date.getMonth();
		day = date.getDay();
		// updating is not set here, so these writes reach the watchers when setDate runs from a
		// button.
		this.yearInput.setText(String.valueOf(year));
		this.monthInput.setText(String.valueOf(month));
		this.dayInput.setText(String.valueOf(day));
		this.updateDetail(date);
	}

	@Override
	public final void onClick(View v) {
		Boolean refresh = false;
		// Moving focus to OK first runs onFocusChange for OK, which fills any empty field before
		// readDate parses them.
		this.okButton.requestFocus();
		Bounds date = new Bounds();
		this.readDate(date);
		int year = date.getYear();
		int month = date.getMonth();

		switch (v.getId()) {
		case R.id.btCancel:
			this.cancel();
			return;
		case R.id.btToday:
			this.setDate(DateHelper.getCurrentDateTime());
			return;
		case R.id.btOK:
			if (this.listener != null) {
				Bounds selectedDate = new Bounds();
				this.readDate(selectedDate);

				// clamp and refresh the detail text before it is read back
				Bounds shownDate = new Bounds();
				this.readDate(shownDate);
				this.setDate(shownDate);

				// The string is the detail text cut at its first space, e.g. 2012-03-05 taken from
				// 2012-03-05 plus the weekday. The Bounds holds the fields as they were read
				// before setDate ran.
				this.listener.onDateSelected(this.anchor, this.detailText
						.getText().toString().trim().split(" ")[0],
						selectedDate);
			}
			// The dialog closes after OK whether or not a listener is set.
			this.cancel();
			return;
		case R.id.btYear_plus:
			if (year < 2100) {
				refresh = true;
				// The third addUnits argument differs per button pair: 2 for the year buttons, 1
				// for the month buttons and 0 for the day buttons.
				DateHelper.addUnits(1, date, 2);
			}
			break;
		case R.id.btYear_minus:
			if (year > 1800) {
				refresh = true;
				DateHelper.addUnits(-1, date, 2);
			}
			break;
		case R.id.btMonth_plus:
			if (month == 12 && year == 2100)
				return;
			refresh = true;
			DateHelper.addUnits(1, date, 1);
			break;
		case R.id.btMonth_minus:
			if (month == 1 && year == 1800)
				return;
			refresh = true;
			DateHelper.addUnits(-1, date, 1);
			break;
		case R.id.btDay_plus:
			// The day is stepped before the check, and the check still uses the year read before
			// the step; a step past either end is pulled back by setDate's clamp.
			DateHelper.addUnits(1, date, 0);
			if (year > 2100)
				return;
			refresh = true;
			break;
		case R.id.btDay_minus:
			DateHelper.addUnits(-1, date, 0);
			if (year < 1800)
				return;
			refresh = true;
			break;
		}

		if (refresh) {
			this.setDate(date);
		}
		this.okButton.requestFocus();
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.date_picker_view);
		Window dialogWindow = getWindow();

		dialogWindow.setBackgroundDrawable(null);
		dialogWindow.setTitle("welcome");
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setAttributes(lp);

		this.detailText = (TextView) findViewById(R.id.tvDetail);
		this.okButton = (Button) findViewById(R.id.btOK);
		this.todayButton = (Button) findViewById(R.id.btToday);
		this.yearPlusButton = (Button) findViewById(R.id.btYear_plus);
		this.yearMinusButton = (Button) findViewById(R.id.btYear_minus);
		this.monthPlusButton = (Button) findViewById(R.id.btMonth_plus);
		this.monthMinusButton = (Button) findViewById(R.id.btMonth_minus);
		this.dayPlusButton = (Button) findViewById(R.id.btDay_plus);
		this.dayMinusButton = (Button) findViewById(R.id.btDay_minus);

		this.yearInput = (EditText) findViewById(R.id.etYear);
		this.monthInput = (EditText) findViewById(R.id.etMonth);
		this.dayInput = (EditText) findViewById(R.id.etDay);
		this.cancelButton = (Button) findViewById(R.id.btCancel);

		this.todayButton.setOnClickListener(this);
		// The today button is wired but hidden, so the current date is shown only by onCreate and
		// by setDateText with empty input.
		this.todayButton.setVisibility(View.GONE);

		this.yearPlusButton.setOnClickListener(this);
		this.yearMinusButton.setOnClickListener(this);
		this.monthPlusButton.setOnClickListener(this);
		this.monthMinusButton.setOnClickListener(this);
		this.dayPlusButton.setOnClickListener(this);
		this.dayMinusButton.setOnClickListener(this);

		this.yearInput.addTextChangedListener(this.yearWatcher);
		this.monthInput.addTextChangedListener(this.monthWatcher);
		this.dayInput.addTextChangedListener(this.dayWatcher);

		this.cancelButton.setOnClickListener(this);
		this.okButton.setOnClickListener(this);

		this.yearInput.setOnFocusChangeListener(this);
		this.monthInput.setOnFocusChangeListener(this);
		this.dayInput.setOnFocusChangeListener(this);
		// OK also listens for focus, so the default branch of onFocusChange fills empty fields
		// whenever onClick moves focus to it.
		this.okButton.setOnFocusChangeListener(this);

		// The first fill happens with updating set, so the watchers see none of these writes.
		this.updating = true;
		this.showDate(DateHelper.getCurrentDateTime());
		this.updating = false;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		// Focusing one field fills the other two with defaults if they are empty, and leaves the
		// focused field for typing. Any other view, here OK, fills all three fields regardless of
		// hasFocus.
		Boolean refresh = false;
		switch (view.getId()) {
		case R.id.etYear:
			if (hasFocus) {
				if (this.monthInput.length() == 0) {
					this.monthInput.setText("1");
					refresh = true;
				}
				if (this.dayInput.length() == 0) {
					this.dayInput.setText("1");
					refresh = true;
				}
			}
			break;
		case R.id.etMonth:
			if (hasFocus) {
				if (this.dayInput.length() == 0) {
					this.dayInput.setText("1");
					refresh = true;
				}
				if (this.yearInput.length() == 0) {
					this.yearInput.setText("1800");
					refresh = true;
				}
			}
			break;
		case R.id.etDay:
			if (hasFocus) {
				if (this.monthInput.length() == 0) {
					this.monthInput.setText("1");
					refresh = true;
				}
				if (this.yearInput.length() == 0) {
					this.yearInput.setText("1800");
					refresh = true;
				}
			}
			break;
		default:
			if (this.yearInput.length() == 0) {
				this.yearInput.setText("1800");
				refresh = true;
			}
			if (this.monthInput.length() == 0) {
				this.monthInput.setText("1");
				refresh = true;
			}
			if (this.dayInput.length() == 0) {
				this.dayInput.setText("1");
				refresh = true;
			}
			break;
		}

		// The refreshed detail uses the raw field strings, so it shows no zero padding, e.g.
		// 1800-1-1.
		if (refresh) {
			this.updateDetailText(this.yearInput.getText().toString().trim(),
					this.monthInput.getText().toString().trim(),
					this.dayInput.getText().toString().trim());
		}
	}
}
