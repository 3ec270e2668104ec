/*
 * Opens the lottery web page in a WebView with JavaScript on, adding a session id derived from a
 * hash of a device identifier. The identifier is the first non-empty one of the device id, the
 * subscriber id and the Wi-Fi MAC address. Back presses walk the page history before leaving the
 * screen.
 */
package com.IxreVia;

import android.app.AlertDialog;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.IxreVia.Common.OtherHelp;
import com.IxreVia.Common.WeatherUtil;
import com.IxreVia.View.BaseActivity;

public class ActivityCaiPiao extends BaseActivity {
	private TextView backButton;

	private WebView webView;

	/**
	 * Asks whether to open network settings, and each answer goes to its own listener holding this
	 * activity.
	 */
	static void showNoNetworkDialog(ActivityCaiPiao piao) {
		new AlertDialog.Builder(piao.context).setTitle(R.string.no_network)
				.setMessage("是否进行网络设置？")
				.setPositiveButton("是", new NetworkSettingsClickListener(piao))
				.setNeutralButton("否", new CancelDialogListener(piao)).show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		pageName = "CAIPIAO";
		webView = (WebView) findViewById(R.id.webView);
		((TextView) findViewById(R.id.tvTitle)).setText(R.string.function_lottery);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		String imei = ((TelephonyManager)getSystemService(TELEPHONY_SERVICE)).getDeviceId();
		if(TextUtils.isEmpty(imei)){
			imei=((TelephonyManager)getSystemService(TELEPHONY_SERVICE)).getSubscriberId();
		}
		if(TextUtils.isEmpty(imei)){
	    	WifiManager wifi = (WifiManager) getSystemService(WIFI_SERVICE);
	        if (wifi == null) {
	        	// Without a Wi-Fi manager, the hash is taken over an empty string.
	        	imei="";
	        }else{
	        	imei=wifi.getConnectionInfo().getMacAddress();
	        }
		}
		imei = WeatherUtil.md5Hex(imei);
        // The loop below reads 15 characters, so a shorter hash is repeated once.
        if(imei.length()<15){
        	imei=imei+imei;
        }
        // session id: characters above '<' are replaced by their numeric codes
        String sid="";
        // Digits are below '<' and are kept; letters are above it and are replaced by their
        // decimal code, so "a3" becomes "973". Every character adds at least one digit, so sid has
        // at least 15 characters before it is cut to 15 and prefixed with "t", giving 16.
        for(int j=0;j<15;j++){
        	char s=imei.charAt(j);
        	if(s>'<'){
        		sid+=String.valueOf((int)s);
        	}else{
        		sid+=s;
        	}
        }
        sid=sid.substring(0, 15);
        sid="t"+sid;
		String url="http://caipiao.m.taobao.com/lottery/wap/index.htm?";
		url+="ttid="+"TTID_PLACEHOLDER";
		url+="&sid="+sid;
		OtherHelp.log(url);
		webView.loadUrl(url);
		findTextViewByClick(R.id.tvQuery, queryListener).setVisibility(View.VISIBLE);
		webView.setWebViewClient(new CaiPiaoWebClient(this, (byte) 0));
		backButton=(TextView)findViewById(R.id.tvBack);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new FinishClickListener(this));

	}

	private View.OnClickListener queryListener = new WebOpenClickListener(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to the previous page while the WebView has history, and only then does the
		// activity handle it.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
