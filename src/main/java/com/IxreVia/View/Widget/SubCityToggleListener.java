package com.IxreVia.View.Widget;

import android.view.View;

import com.IxreVia.weather.model.BaseItem;
import com.IxreVia.weather.model.ItemListInfo;

import java.util.Iterator;

/**
 * 城市切换按钮点击监听器
 * 管理城市子列表的展开/折叠状态
 *
 * 功能：
 * - 控制城市标题的点击事件
 * - 展开/收起城市列表
 * - 更新选中状态
 * - 通知适配器刷新显示
 *
 * 状态管理：
 * - cityListLayout.visibility == VISIBLE：展开状态
 * - cityListLayout.visibility == GONE：折叠状态
 *
 * 互斥机制：
 * 展开一个城市时，会清除其他城市的选中状态，
 * 确保同一时刻只有一个城市展开。
 *
 * @see SubCityView 城市组件
 * @see ExpandableItemAdapter 可展开列表适配器
 */
// 分城按钮单击监听器
final class SubCityToggleListener implements View.OnClickListener {
    final SubCityView owner;

    SubCityToggleListener(SubCityView view) {
        owner = view;
    }

    //当点击城市标题时切换城市子列表的展开/折叠
    /**
     * 处理城市标题点击
     * 实现城市列表的展开/折叠逻辑
     *
     * 展开逻辑：
     * 1. 取消所有城市的选中状态（互斥）
     * 2. 设置当前城市为选中状态
     * 3. 通知适配器刷新
     *
     * 折叠逻辑：
     * 1. 隐藏子列表
     * 2. 设置当前城市为未选中状态
     *
     * 注意：
     * - 先将cities列表中所有城市的checked设为false（互斥）
     * - 然后才设置当前城市的checked为true
     * - 这样可以保证只有一个城市被选中
     */
    public final void onClick(View view) {
        // The list's visibility, not selectedCity.checked, decides which way the toggle goes.
        if (owner.cityListLayout.getVisibility() == View.VISIBLE) {
            owner.cityListLayout.setVisibility(View.GONE);// 分类的地区正在显示时，将其隐藏
            owner.selectedCity.checked = false;// 取消当前城市的选中状态
        } else {
            // 收起后再展开时：
            // 1.把子列表的各item的checked置为false
            // 2.把表头的checked置为true
            // 3.刷新适配器
            if (owner.cities != null) {
                // Every item in every area is unchecked first, so afterwards only selectedCity is
                // checked. When cities is null this step is skipped.
                for (
                Iterator iterator = owner.cities.iterator();
                iterator.hasNext();) {
                    ItemListInfo itemlistinfo = (ItemListInfo) iterator.next();
                    for (Iterator itemIterator = itemlistinfo.items.iterator();
                            itemIterator.hasNext();) {
                        ((BaseItem) itemIterator.next()).checked = false;
                    }
                }
            }
            // The list is not made visible here. SubCityView.onCitySelected shows it when it finds
            // checked set to true.
            owner.selectedCity.checked = true;
            owner.adapter.notifyDataSetChanged();
        }
    }
}
