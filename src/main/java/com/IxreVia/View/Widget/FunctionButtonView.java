/*
 * Compound view for a function button with an icon, a name and an optional badge, inflated from
 * function_button_view and changed through setters that set a background or text.
 */
package com.IxreVia.View.Widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.IxreVia.R;

/**
 * 功能视图中的按钮
 */
public final class FunctionButtonView extends LinearLayout {

	private TextView iconView;
	private TextView nameView;
	private TextView flagView;

    public FunctionButtonView(Context context) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.function_button_view, this, true);
        iconView = (TextView)findViewById(R.id.tvIcon);
        // Default icon, shown until setIcon replaces it.
        iconView.setBackgroundResource(R.drawable.mainico);
        nameView = (TextView)findViewById(R.id.tvName);
        flagView = (TextView)findViewById(R.id.tvFlag);
    }

    /**
     * The new and hot badges share flagView's background, so whichever of the two calls runs last
     * decides the badge.
     */
    public final void showNewFlag() {
        flagView.setBackgroundResource(R.drawable.icon_new);
    }

	public final void setIcon(int icoId) {
		iconView.setBackgroundResource(icoId);
	}

	public final void setName(String name) {
		nameView.setText(name);
	}

	public final void showHotFlag() {
		flagView.setBackgroundResource(R.drawable.icon_hot);
	}

	public final void setNameResource(int value) {
		nameView.setText(value);
	}
}
