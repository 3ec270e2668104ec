/*
 * Displays one row of a region picker, either as an area header or as a city entry that can expand
 * to list its member cities. Callers bind the row with showArea or onCitySelected. A tap on the
 * name goes to SubCityToggleListener, which uses this view's cityListLayout, selectedCity, cities
 * and adapter. A tap on a listed city goes to SubCityItemClickListener, which hands the tagged
 * BaseItem to listener. setListener and setAdapter need to be called before any tap, because those
 * listeners call through both fields directly.
 */
package com.IxreVia.View.Widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.IxreVia.Common.OtherHelp;
import com.IxreVia.R;
import com.IxreVia.View.adapter.ExpandableItemAdapter;
import com.IxreVia.almanac.DataQuery;
import com.IxreVia.weather.model.BaseItem;
import com.IxreVia.weather.model.ItemListInfo;

import java.util.ArrayList;

//分地区城市视图
public final class SubCityView extends LinearLayout {
    private Context context;// 上下文
    /**
     * One listener instance is shared by every member-city row this view creates.
     */
    private View.OnClickListener itemClickListener = new SubCityItemClickListener(this);
    private View.OnClickListener titleClickListener = new SubCityToggleListener(this);
    LinearLayout cityListLayout;// 线性布局
    OnCitySelectListener listener;// 事件监听器
    ExpandableItemAdapter adapter;// 适配器
    BaseItem selectedCity;// 当前显示的城市项
    private TextView nameView;// 城市名
    private TextView areaView;// 地区名
    private DataQuery cityRepository;// 城市数据库
    ArrayList cities;// 地区列表数据

    public SubCityView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_sub_city, this, true);// 加载分城按钮的布局
        nameView = (TextView) findViewById(R.id.tvName);// 分城按钮的名字
        nameView.setOnClickListener(titleClickListener);// 添加监听器，监听是否点击了分城按钮
        areaView = (TextView) findViewById(R.id.tvArea);// 地区名称
        cityListLayout = (LinearLayout) findViewById(R.id.llCitys);// 线性布局
        cityListLayout.setVisibility(GONE);// 默认隐藏城市列表
        cityRepository = DataQuery.getInstance();// 获取DataQuery类的一个实例
    }

    public final void setListener(OnCitySelectListener onCitySelectListener) {
        listener = onCitySelectListener;
    }

    public final void setAdapter(ExpandableItemAdapter expandableItemAdapter) {
        adapter = expandableItemAdapter;
    }

    /**
     * 显示城市项
     *
     * 若该城市项处于展开状态，则加载其下属城市并逐个列出，
     * 否则隐藏城市列表
     */
    public final void onCitySelected(BaseItem baseItem) {
        // The toggle listener flips this item's checked flag, and that flag decides below whether
        // the sub-list is filled.
        selectedCity = baseItem;
        nameView.setText(baseItem.description);// 描述（分城按钮的名称）
        nameView.setWidth(200);// 设置分城按钮的名字宽度
        // The tag holds the item's title, which is also the key used below to load the member
        // cities.
        nameView.setTag(baseItem.title);
        nameView.setVisibility(VISIBLE);// 设置分城按钮可见
        areaView.setVisibility(GONE);// 设置地区按钮不可见
        if (selectedCity.checked) {// 判断该城市项是否处于展开状态
            cityListLayout.setVisibility(VISIBLE);// 显示下属城市
            // Old rows are cleared first so that rebinding a recycled row does not stack a second
            // city list.
            cityListLayout.removeAllViews();// 删除布局中的所有城市（的控件）
            ArrayList cityList = new ArrayList();// 新建一个数组链表

            // loadCitiesByArea fills cityList in place. If it adds nothing, the layout stays
            // visible but empty.
            cityRepository.loadCitiesByArea(baseItem.title, cityList);

            int count = cityList.size();// 获取下属城市数量
            if (count != 0) {
                for (int i = 0; i < count; i++) {
                    TextView cityView = new TextView(context);
                    cityView.setText(((BaseItem) cityList.get(i)).description);
                    // The whole BaseItem is the tag, so SubCityItemClickListener can cast it back
                    // and forward it to the listener.
                    cityView.setTag(cityList.get(i));
                    cityView.setGravity(Gravity.CENTER_VERTICAL);
                    // A row height of 44 dp is converted to pixels so rows scale with screen
                    // density.
                    cityView.setHeight(OtherHelp.dpToPx(context, 44F));
                    cityView.setOnClickListener(itemClickListener);
                    cityView.setTextColor(0xff222222);
                    cityListLayout.addView(cityView);
                }

            }
        } else {// 未展开时隐藏城市列表
            cityListLayout.setVisibility(GONE);// 城市列表不可见
        }
    }

    public final void showArea(ItemListInfo area) {
        // A header row holds no city. The name view that carries the toggle listener is hidden
        // here, so no tap on it reaches the null selection.
        selectedCity = null;// 被选中的城市置空
        areaView.setText(area.description);// 设置地区按钮的显示文字
        areaView.setVisibility(VISIBLE);// 显示地区按钮
        areaView.setWidth(200);// 地区按钮的宽度设置为200，单位不明
        nameView.setVisibility(GONE);// 分城按钮不可见
    }

    public final void setCityList(ArrayList areas)// 地区列表数据源
    {
        // The list is kept by reference. The toggle listener walks every ItemListInfo in it to
        // clear all checked flags before it expands a row.
        cities = areas;
    }
}
