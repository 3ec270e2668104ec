/*
 * Lays out strings as a grid of TextViews inside a given LinearLayout. Callers set the texts and
 * style options first, then call layoutTexts, which clears the container and rebuilds it. The
 * TextViews built are returned as the builder's own views list, and the next layoutTexts call
 * clears that list. Style setters take effect on the next layout, except setOnItemClickListener,
 * which also rewires cells already built. Each cell's tag is its own text, and each row's tag is
 * the container's id.
 */
package com.IxreVia.View.Widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.IxreVia.R;
import com.IxreVia.Common.GlobalState;

import java.util.ArrayList;

/**
 * 在LinearLayout中使用方格样式显示纯文本的工具
 *
 */
public final class TextGridBuilder {

    /**
     * Number of texts to show. Both setTexts overloads keep it equal to the length of texts.
     */
    private int count = 0;
    private String[] texts;
    private Context context;
    private OnClickListener itemClickListener;
    // 格子占高宽度
    private int cellSize;
    // 列数
    private int columns = 4;
    // 文本组件居中方式
    private int textGravity = Gravity.CENTER;
    // 单元格居中方式
    private int cellGravity = Gravity.LEFT;
    // 背景
    private int backgroundRes = 0;
    // 方块间边距
    private int topMargin = 0;
    // 自适应宽度模式
    private boolean autoWidth = false;
    // 宽度与高度相同模式
    private boolean fillWidth = false;
    // 左边距
    private int leftMargin = 0;
    // 右边距
    private int rightMargin = 0;
    // 文字颜色
    private int textColor = Color.BLACK;
    // 文字大小
    private float textSize;
    // 创建好的Views
    private ArrayList views = new ArrayList();

    public TextGridBuilder(Context context) {
        this.context = context;
        // The cell size scales with GlobalState.density, and the text is half the cell. For
        // example, density 1.5 gives a 45 px cell and a text size of 22, since the division is on
        // ints.
        this.cellSize = (int) (GlobalState.density * 30);
        this.textSize = this.cellSize / 2;
    }

    /**
     * 根据传入的布局添加格子
     * 
     * @param container
     */
    public ArrayList layoutTexts(LinearLayout container) {
        // 没有数据时退出
        if (this.texts == null || container == null) {
            // When texts was never set, this returns null rather than an empty list and leaves the
            // container untouched.
            return null;
        }

        container.setOrientation(LinearLayout.VERTICAL);
        // Removing old children and clearing views makes a repeat call replace the grid instead of
        // appending to it.
        container.removeAllViews();
        this.views.clear();

        int showIndex = 0;
        // 计算一格单元的宽度
        int rateWidth = container.getWidth() / this.columns;
        // 计算需要多少行
        double dbl = (double) this.count / (double) this.columns;
        // For example, 10 texts in 4 columns give ceil(2.5) = 3 rows. container.getWidth() is 0
        // until the container has been laid out, so column widths computed before then are 0.
        int rows = (int) Math.ceil(dbl);
        // 已经生成的文本数量
        int current = 0;
        for (int i = 0; i < rows; i++) {
            // 创建一行格式的布局
            LinearLayout rowLayout = new LinearLayout(this.context);
            // 以父布局的id作为tag
            rowLayout.setTag(container.getId());
            // 生成多列
            for (int j = 0; j < this.columns; j++) {
                // 创建并设置单元格布局
                LinearLayout colLayout = new LinearLayout(this.context);
                colLayout.setGravity(this.cellGravity);
                // 创建一个单元格
                LayoutInflater inflater = LayoutInflater.from(this.context);
                // With a null parent the inflated view has no layout params. The addView calls
                // below assign LinearLayout params, which the cast after them depends on.
                TextView row = (TextView) inflater.inflate(R.layout.textview_ext, null);
                // 设置文本居中
                row.setGravity(this.textGravity);
                // 放入单元格布局
                colLayout.addView(row);
                // 放入行布局
                rowLayout.addView(colLayout);
                // 格子边距设置
                LinearLayout.LayoutParams textAdapte = (LinearLayout.LayoutParams) row.getLayoutParams();
                textAdapte.leftMargin = this.leftMargin;
                textAdapte.rightMargin = this.rightMargin;

                // 根据宽度占比自定义格子高宽
                textAdapte.height = this.cellSize;
                // fillWidth is checked first and makes a square cell of cellSize. Otherwise
                // autoWidth fills the column minus the margins; for example, rateWidth 270 with
                // both margins at 10 gives 250. With neither flag set, the width from textview_ext
                // stays.
                if (this.fillWidth) {
                    textAdapte.width = this.cellSize;
                } else if (this.autoWidth) {
                    if (this.leftMargin == 0 && this.rightMargin == 0) {
                        textAdapte.width = rateWidth;
                    } else {
                        textAdapte.width = rateWidth - this.leftMargin - this.rightMargin;
                    }
                }
                row.setLayoutParams(textAdapte);

                LinearLayout.LayoutParams layoutAdapte = (LinearLayout.LayoutParams) colLayout.getLayoutParams();
                layoutAdapte.height = this.cellSize;
                // Each column gets exactly rateWidth, so pixels left over by the integer division
                // go unused. For example, 1081 / 4 = 270 leaves 1 px.
                layoutAdapte.width = rateWidth;
                colLayout.setLayoutParams(layoutAdapte);

                // 设置背景
                if (this.backgroundRes != 0) {
                    try {
                        // An id that cannot be found throws a resource exception. The cell then
                        // gets no background.
                        row.setBackgroundResource(this.backgroundRes);
                    } catch (Exception e) {
                        row.setBackgroundResource(0);
                    }
                }
                // 设置要显示的文本
                row.setText(this.texts[current]);
                // 设置相关属性
                row.setTextColor(this.textColor);
                // setTextSize(float) takes scaled pixels (sp) while cellSize is in raw pixels, so
                // half the cell size is only an approximate fit.
                row.setTextSize(this.textSize);
                // 设置标签
                row.setTag(this.texts[current]);
                // 设置单击事件
                if (this.itemClickListener != null) {
                    row.setOnClickListener(this.itemClickListener);
                }

                this.views.add(row);
                // 显示的个数+1
                showIndex++;
                current++;
                // Stopping at count lets a partial last row hold only the texts that remain. With
                // count 0, rows is 0 and neither loop runs.
                if (showIndex == this.count) {
                    break;
                }
            }
            container.addView(rowLayout);
            LinearLayout.LayoutParams rowParams = (LinearLayout.LayoutParams) rowLayout.getLayoutParams();
            // The margin applies above every row, including the first.
            rowParams.topMargin = this.topMargin;
            rowLayout.setLayoutParams(rowParams);
        }
        // 返回生成后的View列表
        return this.views;
    }

    /**
     * 每行显示三个
     */
    public void setThreeColumns() {
        // This changes both the row count and the column width on the next layout. For example, 10
        // texts then give 4 rows.
        this.columns = 3;
    }

    /**
     * 设置文本居中方式
     * 
     * @param gravity
     */
    public void setTextGravity(int gravity) {
        this.textGravity = gravity;
    }

    /**
     * 设置单击事件
     * 
     * @param listener
     */
    public void setOnItemClickListener(OnClickListener listener) {
        // The listener is stored for later layouts and also applied at once to cells that already
        // exist.
        this.itemClickListener = listener;
        if (this.views.size() == 0) {
            return;
        }
        for (int i = 0; i < this.views.size(); i++) {
            TextView row = (TextView) this.views.get(i);
            row.setOnClickListener(listener);
        }
    }

    /**
     * 设置显示内容
     * 
     * @param data
     */
    public void setTexts(ArrayList data) {
        // Null keeps the previous texts. Every element must be a String, since each one is cast.
        if (data != null) {
            this.count = data.size();
            this.texts = new String[this.count];
            for (int i = 0; i < this.count; i++) {
                this.texts[i] = (String) data.get(i);
            }
        }
    }

    /**
     * 设置显示内容
     * 
     * @param texts
     */
    public void setTexts(String[] texts) {
        if (texts != null) {
            // The array is kept by reference, not copied, so later changes to it appear in the
            // next layoutTexts.
            this.texts = texts;
            this.count = texts.length;
        }
    }

    /**
     * 设置大格子样式
     */
    public void setLargeCellSize() {
        // A fixed 80 px, not scaled by GlobalState.density as the default is.
        this.cellSize = 80;
    }

    /**
     * 设置行间边距
     * 
     * @param margin
     */
    public void setTopMargin(int margin) {
        this.topMargin = margin;
    }

    /**
     * 设置大字号
     */
    public void setLargeTextSize() {
        // A fixed 18 sp replaces the density-derived default.
        this.textSize = 18;
    }

    /**
     * 左边距
     */
    public void setLeftMargin() {
        // 10 raw pixels on each cell; in auto-width mode the margins are subtracted from the
        // column width.
        this.leftMargin = 10;
    }

    /**
     * 右边距
     */
    public void setRightMargin() {
        this.rightMargin = 10;
    }

    /**
     * 单元格居中
     */
    public void setCellGravityCenter() {
        this.cellGravity = Gravity.CENTER;
    }

    /**
     * 选择背景
     */
    public void setSelectorBackground() {
        this.backgroundRes = R.drawable.selector_btn_common;
    }

    /**
     * 自动宽度模式
     */
    public void setAutoWidth() {
        // fillWidth is cleared because it is checked before autoWidth and would otherwise take
        // precedence.
        this.autoWidth = true;
        this.fillWidth = false;
    }

    /**
     * 文字红色
     */
    public void setTextColorRed() {
        this.textColor = Color.RED;
    }
}
