/*
 * Builds a popup as wide as the screen that lists provinces as expandable groups with their areas
 * as children. It closes on cancel, on an outside touch or on a key press in the list. buildPopup
 * inflates the layout and fills province entries from DataQuery, then loads each province's areas
 * into that entry's items before handing the list to ExpandableItemAdapter. The selection callback
 * is passed to the adapter while building, so setCallback must be called before buildPopup.
 * dismiss acts on the window built most recently and is shared by the click and key listeners.
 */
package com.IxreVia.View.Widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;

import com.IxreVia.Common.GlobalState;
import com.IxreVia.R;
import com.IxreVia.almanac.DataQuery;
import com.IxreVia.View.adapter.ExpandableItemAdapter;
import com.IxreVia.weather.model.ItemListInfo;

import java.util.ArrayList;

/**
 * 城市管理弹出视图
 */
public final class CityManagePopup {
    private Context context;

    /**
     * Last window made by buildPopup. It stays null until the first build, which is what dismiss
     * checks.
     */
    private PopupWindow popup;

    /**
     * 按键时关闭弹出窗口
     */
    private View.OnKeyListener keyListener = new CityManageKeyListener(this);
    /**
     * 选择后的回调函数
     */
    private OnCitySelectListener callback;

    /**
     * 构造函数
     * 
     * @param ctx
     *            环境Context
     */
    public CityManagePopup(Context ctx) {
        super();
        context = ctx;
    }

    /**
     * Builds a new popup on every call. Provinces are loaded first, then each province's areas go
     * into its items. The popup's width is GlobalState.screenWidth and its height is
     * GlobalState.screenHeight * 5 / 6, so 960 gives 800.
     */
    public final PopupWindow buildPopup() {
        // 读取用户界面
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(context).inflate(
                R.layout.city_manage_view, null);
        rootView.findViewById(R.id.btCancel).setOnClickListener(new CityManageClickListener(this));
        ExpandableListView cityListView = (ExpandableListView) rootView.findViewById(R.id.elvCity);
        ExpandableItemAdapter adapter = new ExpandableItemAdapter(context);

        ArrayList provinces = new ArrayList();

        DataQuery query = DataQuery.getInstance();
        query.loadProvinces(provinces);
        for (int i = 0; i < provinces.size(); i++) {
            ItemListInfo province = (ItemListInfo) provinces.get(i);
            // Areas are appended into the province's own item list, looked up by its title.
            query.loadAreasByProvince(province.title, province.items);
        }
        // 装配省份、地市列表
        adapter.setGroups(provinces);
        // 设置城市选择的回调
        adapter.setCallback(callback);
        cityListView.setAdapter(adapter);
        // Any key event while the list has focus closes the popup through CityManageKeyListener.
        cityListView.setOnKeyListener(keyListener);
        cityListView.setHorizontalFadingEdgeEnabled(false);
        popup = new PopupWindow(rootView, GlobalState.screenWidth, GlobalState.screenHeight * 5 / 6);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        // need to respond to click outside
        popup.setOutsideTouchable(true);
        return popup;
    }

    /**
     * 设置城市选择的回调
     * 
     * @param cb
     *            城市选择的回调函数
     */
    public final void setCallback(OnCitySelectListener cb) {
        callback = cb;
    }

    /**
     * 关闭弹出窗口
     * 
     * @return 窗口存在时为true
     */
    public final boolean dismiss() {
        // Returns false before buildPopup has ever run, so the listeners report the event as
        // unhandled.
        if (popup != null) {
            popup.dismiss();
            return true;
        }
        return false;
    }
}
