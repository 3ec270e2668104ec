/*
 * Shows the constellations in a grid and, on a tap, a popup anchored to the tapped cell whose
 * prefix is the first two characters of the selected entry's text. showPopup creates the popup
 * once and then reuses it, choosing an arrow background by column. If the grid must first scroll
 * to a selection, showing the popup is left to a runnable.
 */
package com.IxreVia;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.IxreVia.Common.GlobalState;
import com.IxreVia.View.BaseAdActivity;
import com.IxreVia.View.adapter.ConstellationAdapter;
import com.IxreVia.View.picker.ConstellationPopup;
import com.IxreVia.weather.model.TextSpan;

public class ActivityConstellation extends BaseAdActivity {
	String[] zodiacNames;

	GridView gridView;

	ConstellationPopup tipPopup;

	/**
	 * Must be set before showPopup runs, because it reads the first two characters of this text.
	 */
	TextSpan selectedInfo;

	private AdapterView.OnItemClickListener itemClickListener = new ConstellationItemClickListener(
			this);

	View.OnClickListener popupListener = new ConstellationTopicClickListener(
			this);

	static void showPopup(ActivityConstellation constellation, int position, View view, int selection) {
		String text = constellation.selectedInfo.text.substring(0, 2);
		// The popup is created on the first tap and kept, so its listener is attached only once.
		if (constellation.tipPopup == null) {
			constellation.tipPopup = new ConstellationPopup(constellation.context);
			constellation.tipPopup.setup(constellation.popupListener);
		}
		constellation.tipPopup.setPrefix(text);
		// background arrow follows the column of the tapped cell
		int background = R.drawable.pop_bg_center;
		// Positions 0, 3 and 6 get the left arrow, 2, 5 and 8 the right one, and 1, 4 and 7 the
		// centre. For example, 4 gives 4 % 3 = 1 and (4 - 2) % 3 = 2, so it gets the centre.
		if (position % 3 == 0) {
			background = R.drawable.pop_bg_left;
		} else if ((position - 2) % 3 == 0) {
			background = R.drawable.pop_bg_right;
		}
		// When the grid has to scroll first, ConstellationScrollRunnable shows the popup after 100 ms
		// instead of at once.
		if (selection > 0) {
			constellation.gridView.setSelection(selection);
			new Handler().postDelayed(new ConstellationScrollRunnable(constellation, background, view), 100L);
		} else {
			constellation.tipPopup.setContentBackground(background);
			constellation.tipPopup.show(view);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_constellation);
		pageName = "CONSTELLATION";
		initTitleBar(R.string.function_constellation);

		zodiacNames = getResources().getStringArray(R.array.constellation);

		gridView = (GridView) findViewById(R.id.gvFunction);
		gridView.setNumColumns(android.widget.GridView.AUTO_FIT);
		// Columns start at a quarter of GlobalState.screenWidth. AUTO_FIT with column stretching
		// decides how many columns fit.
		gridView.setColumnWidth(GlobalState.screenWidth / 4);
		gridView.setGravity(Gravity.CENTER);
		// Spacing is 10 pixels between columns and 20 between rows.
		gridView.setHorizontalSpacing(10);
		gridView.setVerticalSpacing(20);
		gridView.setStretchMode(android.widget.GridView.STRETCH_COLUMN_WIDTH);
		// A zero cache colour hint and a transparent selector remove the default scrolling
		// background tint and the tap highlight.
		gridView.setCacheColorHint(0);
		gridView.setSelector(android.R.color.transparent);
		gridView.setGravity(Gravity.CENTER);
		gridView.setAdapter(new ConstellationAdapter(context));
		gridView.setOnItemClickListener(itemClickListener);
	}
}
