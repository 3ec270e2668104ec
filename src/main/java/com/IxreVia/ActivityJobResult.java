/*
 * Shows a blood type match result from the intent. TITLE sets the title and chooses the job or the
 * love layout, KEY_TOPIC names the pair, and KEY_RESULT carries the strings that are shown and
 * shared. A null result array leaves the chosen layout empty and shows a failure toast, while the
 * share button is shown in both cases.
 */
package com.IxreVia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.IxreVia.Common.OtherHelp;
import com.IxreVia.View.BaseAdActivity;

/**
 * 血型婚配结果
 */
public class ActivityJobResult extends BaseAdActivity {
	private TextView typeView;
	private TextView loveNameView;
	private TextView loveMatchView;
	private TextView jobResultView;
	private TextView jobMatchView;
	private TextView scoreView;
	private LinearLayout jobLayout;
	private LinearLayout loveLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_job_result);
		pageName="BLOOD";
		Intent intent =getIntent();
		int titleRes = intent.getIntExtra("TITLE", 0);
		initTitleBar(titleRes);
		loveMatchView=findTextView(R.id.tvMatchLove);
		loveLayout=findLinearLayout(R.id.llResultLove);
		
		scoreView=findTextView(R.id.tvScore);
		typeView=findTextView(R.id.tvType);
		loveNameView=findTextView(R.id.tvResultLove);
		jobMatchView=findTextView(R.id.tvMatchJob);
		jobLayout=findLinearLayout(R.id.llResultJob);
		jobResultView=findTextView(R.id.tvResultJob);
		String topic=intent.getStringExtra("KEY_TOPIC");
		String[] result=intent.getStringArrayExtra("KEY_RESULT");
		// The job layout reads only result[1], so the array needs at least two entries.
		if(titleRes==R.string.blood_job_result){
			loveLayout.setVisibility(View.GONE);
			jobLayout.setVisibility(View.VISIBLE);
			if(result!=null){
			jobResultView.setText(result[1]);
			jobMatchView.setText(topic);
			weiboText = getString(R.string.share_content, "血型职场",topic) +result[1];
			}else{
				OtherHelp.showToast(context, R.string.fail);
			}
		}else{
			loveLayout.setVisibility(View.VISIBLE);
			jobLayout.setVisibility(View.GONE);
			// Love results need three entries: [0] for the name view, [1] for the score and [2]
			// for the type. For {"X","90","Y"} the score reads 90分.
			if(result!=null){
			scoreView.setText(result[1]+"分");
			typeView.setText(result[2]);
			loveNameView.setText(result[0]);
			loveMatchView.setText(topic);
			
			// The share text repeats the score, type and name in that order.
			weiboText = getString(R.string.share_content, "血型婚恋",topic) +result[1]+"分"+result[2]+" "+result[0];
			}else{
				OtherHelp.showToast(context, R.string.fail);
			}
		}
		shareView.setVisibility(View.VISIBLE);
	}

}
