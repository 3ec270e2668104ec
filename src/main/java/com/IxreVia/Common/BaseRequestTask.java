/*
 * Runs a request on a new thread behind a loading dialog and reports the outcome through its
 * handler. execute shows the dialog and empties the shared response buffer before starting the
 * thread. doInBackground returns 0 here; its code reaches handleResult through ResultHandler. Code
 * 0 leads to onSuccess, and any code other than 0 or 1 goes to OtherHelp.showToast as a message
 * resource id.
 */
package com.IxreVia.Common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.IxreVia.R;
import com.IxreVia.View.Widget.LoadingDialog;

import org.json.JSONObject;

public class BaseRequestTask {
    
    private boolean validateJson = false;

	Handler handler;

	public StringBuffer responseBuffer;

	Context context;

	LoadingDialog dialog;

	/**
	 * String resource used as the dialog text; ResultHandler reuses it for its backup-server
	 * notice.
	 */
	int messageRes = R.string.gettting;
	
    public BaseRequestTask(Context context, LoadingDialog dialog) {
        this.handler = new ResultHandler(this);
        this.validateJson = false;
        this.context = context;
        this.dialog = dialog;
    }
    
    public final void execute() {
        showProgress();
        new Thread(new BackgroundTask(this)).start();
    }
	
    protected Integer doInBackground() {
        return 0;
    }

	protected void onSuccess() {
	    
	}

	protected final void handleResult(Integer resultCode) {
		dialog.dismiss();
		if (resultCode.intValue() == 0) {
			if (this.validateJson) {
				if (isResponseJson())
					onSuccess();
				else
					showError(R.string.err_invalid_data_received);
			} else {
				onSuccess();
			}
		} else if (resultCode.intValue() != 1)
			showError(resultCode);
	}

	private void showError(Integer errorMsg) {
		OtherHelp.showToast(context, errorMsg.intValue());
	}

	private boolean isResponseJson() {
		boolean isJson = false;
		String responStr = responseBuffer.toString();
		if (responStr.length() != 0) {
			try {
				new JSONObject(responStr);
				isJson = true;
			} catch (Exception ex) {
				// not valid JSON
			}
		}
		return isJson;
	}

	protected void showProgress() {
		if (dialog == null)
			dialog = new LoadingDialog((Activity) context);
		dialog.setMessage(context.getString(messageRes));
		dialog.show();
		// The dialog is dismissed after 120000 ms (two minutes) even if no result has arrived.
		new Handler().postDelayed(new DismissTask(this), 120000L);
		// This runs before the thread starts, so the buffer holds only this run's response.
		if (responseBuffer == null)
			responseBuffer = new StringBuffer();
		else
			responseBuffer.delete(0, responseBuffer.length());
	}
}
