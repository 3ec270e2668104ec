/*
 * Shows one dream interpretation passed in through the intent extras dream, result and type, and
 * prepares the share text from them. showResult formats the text according to the type.
 * randomDream and showSentenceResult are static entry points: the first reads the pool that
 * onCreate loads, and the second redisplays the text in sentence form.
 */
package com.IxreVia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.IxreVia.Common.OtherHelp;
import com.IxreVia.View.BaseAdActivity;

import java.util.ArrayList;

/**
 * 解梦结果。
 * 
 */
public class ActivityDreamResult extends BaseAdActivity {

	ArrayList resultPool;
	String dreamText;
	private TextView resultView;
	private TextView yourDreamView;
	String resultText;
	private View.OnClickListener randomClickListener = new DreamResultClickListener(this);
	int poolSize;

	/**
	 * Needs resultPool and poolSize filled, which onCreate does before the intent is read.
	 */
	static String randomDream(ActivityDreamResult result) {
		int index = OtherHelp.randomInt(result.poolSize);
		return (String) result.resultPool.get(index);
	}

	static void showSentenceResult(ActivityDreamResult result) {
		result.showResult(1);
	}

	/**
	 * Type 1 adds a line break after each full stop 。, so 甲。乙。 shows one sentence per line. Any
	 * other type doubles each newline, leaving blank lines between paragraphs.
	 */
	final void showResult(int rawResultType) {
			if(resultText!=null){
			yourDreamView.setText(dreamText);
			if(rawResultType==1){
				resultView.setText(resultText.replace("。","。\n"));
			}else{
				resultView.setText(resultText.replace("\n", "\n\n"));
			}
			}else{
				OtherHelp.showToast(context,getResources().getString(R.string.dream_not_found)+":"+dreamText);
			}
	
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dream_result);
		pageName="DREAM";
		initTitleBar(R.string.dream_result);
		yourDreamView=(TextView) findViewById(R.id.tvYour);
		resultView=findTextView(R.id.tvResult);
		findViewById(R.id.tvRandom).setOnClickListener(randomClickListener);
		
		if (resultPool == null) {
			resultPool = dataQuery.getDreamPool();
			poolSize = resultPool.size();
		}
		Intent intent=getIntent();
		dreamText=(intent.getStringExtra("dream"));
		resultText=intent.getStringExtra("result");
		int resultType=intent.getIntExtra("type",0);
		showResult(resultType);
		weiboText = getString(R.string.share_content, getString(R.string.function_dream), dreamText) + resultText;
		shareView.setVisibility(View.VISIBLE);
		
	}
}
