/*
 * Chooses two blood types and a topic for a blood type query. Each of the two rows of buttons is
 * tagged A, B, AB, O in layout order and wired to its own select listener. jobView, loveView and
 * the start button each get their own listener. openResult passes the result array, title resource
 * and topic to ActivityJobResult, whose layout depends on that title.
 */
package com.IxreVia;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.IxreVia.Common.ActivityStarter;
import com.IxreVia.View.BaseAdActivity;

import java.util.ArrayList;

/**
 * 血型查询
 * 
 */
public class ActivityJob extends BaseAdActivity {

	/**
	 * Defaults to the love result title; ActivityJobResult shows the job layout only when it
	 * receives blood_job_result.
	 */
	int titleRes=R.string.blood_love_result;
	String femaleType;
	String maleType;
	TextView jobView;
	ArrayList bloodAList=new ArrayList();
	ArrayList bloodBList=new ArrayList();
	TextView loveView;
	TextView noteView;
	private View.OnClickListener loveClickListener=new JobLoveClickListener(this);
	private View.OnClickListener jobClickListener=new JobWorkClickListener(this);
	String[] bloodTypes = new String[] { "A", "B", "AB", "O" };
	private View.OnClickListener startClickListener = new JobQueryClickListener(this);
	private View.OnClickListener bloodAClickListener=new MaleSelectListener(this);
	private View.OnClickListener bloodBClickListener=new FemaleSelectListener(this);

	/**
	 * Child i gets tag bloodTypes[i], so a row may hold at most four children, all TextViews. The
	 * first child is tagged A and the fourth O.
	 */
	private void bindBloodButtons(LinearLayout layoutChoose,
			View.OnClickListener listener, ArrayList bloodList) {
		int max=layoutChoose.getChildCount();
		for (int i = 0; i < max; i++) {
			TextView tv = (TextView) layoutChoose.getChildAt(i);
			tv.setTag(this.bloodTypes[i]);
			tv.setOnClickListener(listener);
			bloodList.add(tv);
		}
	}

	/**
	 * The keys KEY_RESULT, TITLE and KEY_TOPIC must match what ActivityJobResult reads.
	 */
	static void openResult(ActivityJob job, String[] result, int titleRes, String topic) {
		Bundle bundle = new Bundle();
		bundle.putStringArray("KEY_RESULT", result);
		bundle.putInt("TITLE", titleRes);
		bundle.putString("KEY_TOPIC", topic);
		ActivityStarter.startActivityWithBundle(job, ActivityJobResult.class, bundle);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_job);
		pageName="BLOOD";
		initTitleBar(0);
		View startButton=findViewById(R.id.tvStart);
		startButton.setOnClickListener(startClickListener);
		jobView=findTextViewByClick(R.id.tvJob, jobClickListener);
		loveView=findTextViewByClick(R.id.tvLove, loveClickListener);
		noteView = findTextView(R.id.tvNote);
		LinearLayout layoutChoose =  (LinearLayout) findViewById(R.id.rlBloodA);
		bindBloodButtons(layoutChoose,bloodAClickListener,bloodAList);
		layoutChoose =(LinearLayout) findViewById(R.id.rlBloodB);
		bindBloodButtons(layoutChoose,bloodBClickListener,bloodBList);
	
	}


}
