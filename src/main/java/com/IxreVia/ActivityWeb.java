/*
 * Opens a web page inside the app in a WebView. onCreate reads the URL and TITLE extras and maps
 * the title resource to a pageName label. It closes the activity when there are no extras or the
 * URL is empty. Otherwise it sets up the title bar, and on the lottery page it also shows an extra
 * query link. It then loads the URL with JavaScript enabled and wires the back button to
 * WebCloseListener. The back key steps through the page history before falling back to the
 * inherited handling.
 */
package com.IxreVia;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.IxreVia.Common.OtherHelp;
import com.IxreVia.View.BaseActivity;

public class ActivityWeb extends BaseActivity {
	private WebView webView;
	/** 打开的网址 */
	private String url;
	/** 顶部标题 */
	private Integer title;
	LinearLayout noteLayout;
	private TextView backView;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Bundle extras = this.getIntent().getExtras();
		setContentView(R.layout.webview);

		if (extras != null) {
			url = extras.getString("URL");
			// getInt yields 0 when TITLE is absent, which matches no case below and leaves
			// pageName at its inherited value.
			title = extras.getInt("TITLE");
			switch (title) {
			case R.string.function_code:
				pageName = "NUMBER";
				break;
			case R.string.function_lottery_query:
				pageName = "ZHONGCAIPIAO";
				break;
			case R.string.function_travel:
				pageName = "TRAVEL";
				break;
			case R.string.function_hotel:
				pageName = "HOTEL";
				break;
			case R.string.function_discount:
				pageName = "DISCOUNT";
				break;
			case R.string.function_fex:
				pageName = "FEX";
				break;
			default:
				break;
			}
			// A null or empty URL closes the activity before any view is bound, so webView stays
			// unassigned on this path.
			if (TextUtils.isEmpty(url)) {
				OtherHelp.log("empty url");
				this.finish();
			} else {
				if (title != null) {
					initTitleBar(title);
					// Only the lottery query page gets the tvQuery link, which opens
					// WebOpenCaiPiaoListener's target.
					if (title == R.string.function_lottery_query) {
						findTextViewById(R.id.tvQuery, R.string.function_lottery, new WebOpenCaiPiaoListener(this)).setVisibility(View.VISIBLE);
					}
				} else {
					initTitleBar(0);
				}

				noteLayout = findLinearLayout(R.id.llNote);
				webView = (WebView) findViewById(R.id.webView);
				final WebSettings webSettings = webView.getSettings();
				webSettings.setJavaScriptEnabled(true);
				webView.loadUrl(url);
				webView.setWebViewClient(new WebPageClient(this, (byte) 0));

				backView = (TextView) findViewById(R.id.tvBack);
				backView.setVisibility(View.VISIBLE);
				backView.setOnClickListener(new WebCloseListener(this));
			}

		} else {
			OtherHelp.log("NO url");
			this.finish();
		}
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean rv;
		// While the WebView has history, back goes one page back and the key is consumed;
		// otherwise the inherited handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			rv = true;
		} else {
			rv = super.onKeyDown(keyCode, event);
		}
		return rv;
	}
}
