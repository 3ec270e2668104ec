package com.IxreVia.View.Widget;

import android.view.View;

import com.IxreVia.weather.model.BaseItem;

/**
 * 城市项点击监听器
 * 处理分地区中具体城市的点击事件
 *
 * 功能：
 * - 响应用户点击城市项
 * - 通过OnCitySelectListener回调选中的城市信息
 *
 * 回调流程：
 * 用户点击城市项 → onClick触发 →
 * 从view的tag中获取BaseItem →
 * 通过listener回调
 *
 * @see OnCitySelectListener 城市选择回调接口
 * @see SubCityView 城市组件
 */
final class SubCityItemClickListener implements View.OnClickListener {
    final SubCityView owner;

    SubCityItemClickListener(SubCityView view) {
        owner = view;
    }

    public final void onClick(View view) {
        // The tag is the BaseItem set in SubCityView.onCitySelected, and owner.listener must
        // already be set.
        owner.listener.onCitySelected((BaseItem) view.getTag());// 通过tag将与该城市相关的数据传递给监听器
    }
}
