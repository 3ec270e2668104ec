/*
 * Shows a list of text items in a centred popup with a cancel button. The constructor inflates the
 * layout and wires cancel to dismiss. setItems fills the list through a TextItemAdapter, and
 * setItemClickListener forwards item clicks to the caller. The PopupWindow is created only on the
 * first show, so isShowing and dismiss check for null and also work before that.
 */
package com.IxreVia.View.picker;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.IxreVia.Common.GlobalState;
import com.IxreVia.R;
import com.IxreVia.View.adapter.TextItemAdapter;

import java.util.ArrayList;

/**
 * 周公解梦弹出列表
 * 
 */
public final class DreamPopup {

	/**
	 * Kept for building the TextItemAdapter in setItems.
	 */
	private Context context;
	
	/**
	 * 容纳整个布局的容器
	 */
	private LinearLayout contentView;
	
	/**
	 * 记录返回按钮
	 */
	private Button cancelButton;
	
	/**
	 * 记录数据
	 */
	private ListView listView;
	
	/**
	 * 容纳整个布局
	 */
	private PopupWindow popupWindow;

	/**
	 * Created before the views so it can be attached as soon as the button is found.
	 */
	private View.OnClickListener cancelListener;
	
	public DreamPopup(Context context) {
		this.cancelListener = new DreamCancelListener(this);
		
		this.context = context;
		
		contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pop_dialog_view, null);
		listView = (ListView) contentView.findViewById(R.id.lvDream);
		cancelButton = (Button) contentView.findViewById(R.id.btCancel);
		
		// 设置监听
		cancelButton.setOnClickListener(this.cancelListener);
		
	}
	
	/**
	 * 显示对话框
	 * @param view
	 */
	public final void show(View view) {
		// The window is built on first show and reused after that. Its width is
		// GlobalState.screenWidth and its height is five sixths of GlobalState.screenHeight, using
		// integer division: 900 gives 750.
		if (popupWindow == null) {
			popupWindow = new PopupWindow(contentView, GlobalState.screenWidth,
					GlobalState.screenHeight * 5 / 6);
			// A background drawable is set so outside touches reach the window and can close it.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
		}
		popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
		
	}
	
	/**
	 * 设置列表点击事件
	 * @param itemClickListener
	 */
	public final void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
		listView.setOnItemClickListener(itemClickListener);
	}
	
	/**
	 * 设置列表数据
	 * @param items
	 */
	public final void setItems(ArrayList items) {
		// Null or empty input returns early, leaving any earlier adapter and its rows in place.
		if (items == null || items.size() == 0) {
			return;
		}
		// Each call builds a fresh adapter and replaces the list's current one.
		TextItemAdapter adapter = new TextItemAdapter(context);
		adapter.setItems(items);
		listView.setAdapter(adapter);
		
	}
	
	/**
	 * 判断对话框是否正在显示
	 * @return 如果正在显示返回true，否则返回false
	 */
	public final boolean isShowing() {
		if (popupWindow != null) {
			return popupWindow.isShowing();
		}
		return false;
	}
	
	/**
	 * 取消对话框
	 */
	public final void dismiss() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}
}
