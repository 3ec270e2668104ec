package com.IxreVia.View.Widget;

/**
 * 多城市天气更新接口定义
 */
public interface OnWheelItemSelectedListener {
    /**
     * 项目选中
     * 
     * @param idx
     *            选中项目索引
     */
    void onItemSelected(int idx);
}
