/*
 * Shows the outcome of a quiz answer from intent extras: the chosen answer, a four-character
 * heading, the rest of the result text, and the share text. Missing extras close the page before
 * any layout is set.
 */
package com.IxreVia;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.IxreVia.View.BaseAdActivity;

public class ActivityTestResult extends BaseAdActivity {
	
	private TextView selectView;
	private Bundle extras;
	private TextView headView;
	private TextView contentView;
	private View.OnClickListener startClickListener=new TestResultCloseListener(this);
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		extras=getIntent().getExtras();
		if(extras==null){
			finish();
		}else{
			pageName="TEST";
			setContentView(R.layout.activity_test_result);
			initTitleBar(R.string.test_result);
			String topic=extras.getString("KEY_FUNCTION");
			findTextViewByClick(R.id.tvStart, startClickListener);
			selectView=findTextView(R.id.tvSelect);
			headView=findTextView(R.id.tvHead);
			contentView=findTextView(R.id.tvContent);
			String your=extras.getString("KEY_SELECT");
			String result=extras.getString("KEY_RESULT");
			if(your!=null){
				selectView.setText(getResources().getString(R.string.test_your_choice)+your);
			}
			// Only results longer than five characters are split. For a six-character result, the
			// first four form the heading and the last two the indented body. Shorter or null
			// results show 数据查询失败.
			if(result!=null&&result.length()>5){
				String head=result.substring(0, 4);
				headView.setText(head);
				String content=result.substring(4);
				contentView.setText("　　　　　　"+content);
			}else{
				contentView.setText("数据查询失败");
			}
			
			// A null result is shared as empty text, after the choice line.
			weiboText = getString(R.string.share_content, getString(R.string.function_test),topic) +selectView.getText().toString() +(result != null ? result : "");
			shareView.setVisibility(View.VISIBLE);
		}
	}
}
