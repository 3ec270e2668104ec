/*
 * Lists dream keywords. When the window first changes focus, it fills a hot grid with twelve
 * random entries from the dream pool and a category grid from dataQuery. Static helpers work on
 * fields kept package-private. showSearchPopup runs dataQuery.searchDreams on query and shows the
 * matches in a reusable DreamPopup. openResult sends dreamText and resultText on to
 * ActivityDreamResult. The pool is loaded once and cached, so refreshing the hot grid only redraws
 * it.
 */
package com.IxreVia;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.IxreVia.Common.ActivityStarter;
import com.IxreVia.Common.OtherHelp;
import com.IxreVia.View.BaseAdActivity;
import com.IxreVia.View.Widget.TextGridBuilder;
import com.IxreVia.View.picker.DreamPopup;

import java.util.ArrayList;

public class ActivityDream extends BaseAdActivity {

	/**
	 * Loaded on the first loadHotDreams call and cached together with poolSize.
	 */
	private ArrayList dreamPool;
	private int poolSize;
	private LinearLayout hotLayout;
	private LinearLayout sortLayout;
	private View.OnClickListener searchClickListener=new DreamSearchClickListener(this);
	private View.OnClickListener refreshClickListener=new DreamBackClickListener(this);
	private View.OnClickListener tipClickListener=new DreamTagClickListener(this);
	AdapterView.OnItemClickListener popupItemListener=new DreamItemClickListener(this);
	private View.OnClickListener sortItemListener=new DreamCategoryClickListener(this);
	RelativeLayout mainLayout;
	EditText searchInput;
	DreamPopup resultPopup;
	/**
	 * Nothing in this class assigns dreamText, resultText or query. openResult reads the first two
	 * and showSearchPopup reads query.
	 */
	String dreamText;
	String resultText;
	String query;
	ArrayList hotItems;

	/**
	 * Each call clears the hot layout and draws twelve new entries. Every draw is independent and
	 * nothing removes repeats, so the same entry can appear more than once.
	 */
	final void loadHotDreams() {
		if (dreamPool == null) {
			dreamPool = dataQuery.getDreamPool();
			poolSize = dreamPool.size();
		}
		hotLayout.removeAllViews();
		TextGridBuilder textGridBuilder = new TextGridBuilder(this.context);
		ArrayList sample = new ArrayList();
		int count = 12;
		for (int i = 0; i < count; i++) {
			int index = OtherHelp.randomInt(poolSize);
			String text = (String) dreamPool.get(index);
			sample.add(text);
		}

		textGridBuilder.setTexts(sample);
		textGridBuilder.setAutoWidth();
		textGridBuilder.setTopMargin(5);
		textGridBuilder.setTextColorRed();
		textGridBuilder.setTextGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		// hotItems keeps what the builder laid out, and the click listener is attached to the
		// builder after layout.
		hotItems = textGridBuilder.layoutTexts(hotLayout);
		textGridBuilder.setOnItemClickListener(tipClickListener);
	}

	static void openResult(ActivityDream dream, int type) {
		// A null resultText means no match; the toast then shows the not-found message, a colon
		// and the searched dream text.
		if (dream.resultText != null) {
			Bundle bundle = new Bundle();
			bundle.putString("dream", dream.dreamText);
			bundle.putString("result", dream.resultText);
			// ActivityDreamResult reads type and treats 1 as sentence-by-sentence display.
			bundle.putInt("type", type);
			ActivityStarter.startActivityWithBundle(dream, ActivityDreamResult.class, bundle);
		} else {
			OtherHelp.showToast(dream.context,
					dream.getResources().getString(R.string.dream_not_found) + ":" + dream.dreamText);
		}
	}

	static void showSearchPopup(ActivityDream dream) {
		// The popup and its item listener are created once. Later calls only refresh the items
		// from the current query and show it again, anchored on mainLayout.
		if (dream.resultPopup == null) {
			dream.resultPopup = new DreamPopup(dream);
			dream.resultPopup.setItemClickListener(dream.popupItemListener);
		}
		ArrayList items = dream.dataQuery.searchDreams(dream.query);
		dream.resultPopup.setItems(items);
		dream.resultPopup.show(dream.mainLayout);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dream);
		pageName="DREAM";
		initTitleBar(R.string.function_dream);
		hotLayout = (LinearLayout) findViewById(R.id.llHot);
		sortLayout=(LinearLayout) findViewById(R.id.llSort);
		mainLayout=(RelativeLayout) findViewById(R.id.llMain);
		searchInput = (EditText) findViewById(R.id.etSearch);
		findViewById(R.id.tvSearch).setOnClickListener(searchClickListener);
		findViewById(R.id.tvRefresh).setOnClickListener(refreshClickListener);
	}

	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// locked is not declared here. It makes both grids build on the first focus change only,
		// whether focus is gained or lost, and later changes skip the rebuild.
		if (!locked) {
			loadHotDreams();
			ArrayList sortTextsList = dataQuery.getDreamCategories();
			TextGridBuilder textGridBuilder = new TextGridBuilder(
					ActivityDream.this);
			textGridBuilder.setTexts(sortTextsList);
			textGridBuilder.setOnItemClickListener(sortItemListener);
			textGridBuilder.layoutTexts(sortLayout);
			locked = true;
		}
	}
}
