package com.IxreVia.View.Widget;

import com.IxreVia.weather.model.BaseItem;

/**
 * 城市选择监听器接口
 * 用于回调用户选择的城市信息
 *
 * 当用户点击城市时，会触发此回调
 *
 * @see BaseItem 城市信息实体
 */
public interface OnCitySelectListener {

    /**
     * This receives the clicked BaseItem. CitySearchResultListener ignores null.
     */
    public abstract void onCitySelected(BaseItem baseItem);
}
