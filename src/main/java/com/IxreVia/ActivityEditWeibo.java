/*
 * Lets the user edit and send a Weibo post with a shared image. onCreate loads the intent's
 * content into the editor, shows a remaining-length counter and the share bitmap, and builds
 * weiboApi from the access token; both the bitmap and the token come from ActivityRouter. The
 * send, picture-toggle and image listeners and the text watcher are attached in onCreate.
 * describeError turns a WeiboException whose message holds JSON with an error_code into a Chinese
 * message.
 */
package com.IxreVia;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.IxreVia.View.BaseActivity;
import com.IxreVia.share.ActivityRouter;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityEditWeibo extends BaseActivity {

	TextView remainView;
	EditText contentInput;
	ImageView shortcutImage;
	ActivityRouter shareHelper;
	a weiboApi;
	TextView hideView;
	com.weibo.sdk.android.net.g requestListener = new WeiboRequestListener(this);
	private View.OnClickListener sendClickListener = new EditWeiboSendListener(this);
	private View.OnClickListener hideClickListener = new EditWeiboPicToggleListener(this);
	private View.OnClickListener shortcutClickListener = new OpenFullImgListener(this);
	TextWatcher textWatcher = new WeiboTextWatcher(this);

	/**
	 * Gives package-level access to the private getErrorText.
	 */
	static String describeError(WeiboException e) {
		return getErrorText(e);
	}

	/**
	 * Reads error_code from the exception message parsed as JSON. Codes without a case and
	 * messages that are not JSON both return 未知错误. Some codes share a message: 21315 and 21327
	 * both mean an expired token, and 21316 and 21317 an invalid one. 20032 reports a post that
	 * succeeded but may appear late, so not every mapped code is a failure.
	 */
	private static String getErrorText(WeiboException e) {
		String errInfo="未知错误";
		try {
			String str = e.getMessage();
			JSONObject json = new JSONObject(str);
			int code = json.getInt("error_code");

			switch (code) {
			case 20015:
				errInfo="账号、IP或应用非法，暂时无法完成此操作";
				break;
			case 20016:
				errInfo="发布内容过于频繁";
				break;
			case 20017:
				errInfo="提交相似的信息";
				break;
			case 20018:
				errInfo="包含非法网址";
				break;
			case 20019:
				errInfo="提交相同的信息";
				break;
			case 20020:
				errInfo="包含广告信息";
				break;
			case 20021:
				errInfo="包含非法内容";
				break;
			case 20022:
				errInfo="此IP地址上的行为异常";
				break;

			case 20031:
				errInfo="需要验证码";
				break;

			case 20032:
				errInfo="发布成功，目前服务器可能会有延迟，请耐心等待1-2分钟";
				break;
			case 20111:
				// 不能发布相同的微博
				errInfo="不能发布相同的微博";
				break;
			case 20104:
				// 不合法的微博
				errInfo="不合法的微博";
				break;
			case 21314:
				// Token已经被使用
				errInfo="Token已经被使用";
				break;
			case 21315:
			case 21327:
				// Token已经过期
				errInfo="Token已经过期";
				break;
			case 21316:
			case 21317:
				// Token不合法
				errInfo="Token不合法";
				break;
			case 21319:
				// 授权关系已经被解除
				errInfo="授权关系已经被解除";
				break;

			case 21602:
				errInfo="含有敏感词";
				break;
			}

		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return errInfo;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_weibo);
		shareHelper= ActivityRouter.getInstance(context);
		initTitleBar(R.string.weibo_title);
		remainView = findTextView(R.id.tvRemain);
		// The counter starts at 85, the same limit used below for prefilled content.
		remainView.setText(getString(R.string.weibo_remain,85));
		View sendButton=findViewById(R.id.tvSend);
		sendButton.setOnClickListener(sendClickListener);
		String content=getIntent().getStringExtra("content");

		// 绑定隐藏图片按钮
		hideView = findTextViewByClick(R.id.tvHide, hideClickListener);

		contentInput = (EditText) findViewById(R.id.etContent);
		contentInput.addTextChangedListener(textWatcher);
		if(!TextUtils.isEmpty(content)){
			final int weiboMaxLen=85;
			// Longer content keeps its first 81 characters plus "...". A 100-character text
			// therefore becomes 84 characters, under the 85 limit.
			if(content.length()>weiboMaxLen){
				content=content.substring(0, 81)+"...";
			}
			contentInput.setText(content);
		}
		shortcutImage = (ImageView) findViewById(R.id.imgShortcut);
		shortcutImage.setOnClickListener(shortcutClickListener);

		// The preview shows the bitmap ActivityRouter holds for sharing.
		shortcutImage.setImageBitmap(shareHelper.getShareBitmap());
		weiboApi = new a(shareHelper.getAccessToken());
	}
	
}
