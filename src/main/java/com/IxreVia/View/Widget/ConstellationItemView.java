/*
 * A horizontal item view that inflates item_constellation and shows one TextSpan as an icon
 * background plus a name. bind fills both views and stores the bound item in the view's own tag.
 */
package com.IxreVia.View.Widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.IxreVia.R;
import com.IxreVia.weather.model.TextSpan;

/**
 * 星座项目视图
 *
 */
public final class ConstellationItemView extends LinearLayout {

    // 星座图标
    private TextView iconView;
    // 星座名称
    private TextView nameView;

    // 构造函数
    public ConstellationItemView(Context context) {
        super(context);
        // Inflating with this as root attaches the layout's children to this view, which the
        // findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.item_constellation, this);
        this.iconView = (TextView) findViewById(R.id.tvImg);
        this.nameView = (TextView) findViewById(R.id.tvName);
    }

    /**
     * 绑定数据
     * 
     * @param item
     */
    public void bind(Object item) {
        // item must be a TextSpan. icon is used as the icon background and logo == 0 marks a
        // placeholder.
        TextSpan data = (TextSpan) item;
        // Icon and text are applied even for a placeholder, so a placeholder still carries them
        // while hidden.
        this.iconView.setBackgroundResource(data.icon);
        this.nameView.setText(data.text);
        if (data.logo == 0) {
            // 占位
            this.nameView.setVisibility(View.INVISIBLE);
            this.iconView.setVisibility(View.INVISIBLE);
            this.setTag(null);
        } else {
            // 显示内容
            this.nameView.setVisibility(View.VISIBLE);
            this.iconView.setVisibility(View.VISIBLE);
            this.setTag(data);
        }
    }
}
