/*
 * A home-screen panel inflated from function_view. It holds a four-column grid of feature buttons,
 * a weather line, a title, a hidden recommend button and an ad strip. The constructor creates
 * listener objects that keep a back-reference to this view and read its package-private context,
 * then builds the grid and the ad. Names, icons and tags are paired by array index, so
 * functionIconIds needs at least as many entries as functionNameIds. hotIndexes and newIndexes are
 * positions in the items list, which also holds blank filler cells. showNetworkDialog is the
 * shared no-network prompt for several listeners.
 */
package com.IxreVia.View.Widget;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.IxreVia.R;
import com.IxreVia.almanac.AdBannerHelper;
import com.IxreVia.almanac.AppLauncher;

import java.util.ArrayList;

public final class FunctionView extends LinearLayout {

    /**
     * Array order sets grid position, left to right and then top to bottom. Each id is also the
     * tag FunctionItemClickListener switches on, so a new entry needs a matching case there.
     */
    private int[] functionNameIds = new int[] { R.string.function_constellation,
            R.string.function_dream, R.string.function_blood_shenxiao,
            R.string.blood_love, R.string.function_test, R.string.function_body,
            R.string.function_lottery, R.string.function_fex,
            R.string.function_hotel, R.string.function_travel,
            R.string.function_code, R.string.function_discount };

    private int[] functionIconIds = new int[] { R.drawable.mainico_star,
            R.drawable.mainico_dream, R.drawable.mainico_blood,
            R.drawable.mainico_work, R.drawable.mainico_love,
            R.drawable.mainico_st, R.drawable.mainico_cp,
            R.drawable.mainico_kd, R.drawable.mainico_fd,
            R.drawable.mainico_cx, R.drawable.mainico_num,
            R.drawable.mainico_sale };
    // 标注为hot的功能项
    private int[] hotIndexes = new int[] { 0, 4, 5 };
    // 标注为new的功能项
    private int[] newIndexes = new int[] { 1, 6 };
    // 功能项布局
    private LinearLayout functionLayout;
    // 广告条布局
    private LinearLayout adLayout;
    // 天气状况
    private TextView weatherView;
    // 天气图标
    private TextView iconView;
    // 菜单列表
    private ArrayList items = new ArrayList();
    // 监听:标题单击时响应
    private View.OnClickListener aboutListener;
    // 监听:推荐按钮单击时响应
    private View.OnClickListener recommendListener;
    // 监听:标签单击时响应
    private View.OnClickListener tagListener;
    // 监听:功能块单击时响应
    private View.OnClickListener itemListener;
    // 上下文
    Context context;
    // 事件处理
    AppLauncher handler;

    public FunctionView(Context context) {
        super(context);
        this.aboutListener = new AboutClickListener(this);
        this.recommendListener = new RecommendClickListener(this);
        this.tagListener = new TagClickListener(this);
        this.itemListener = new FunctionItemClickListener(this);

        // 创建布局
        this.context = context;
        // attachToRoot true puts the inflated children directly under this view, which the
        // findViewById calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.function_view, this,true);

        // 功能项面板
        this.functionLayout = (LinearLayout) super.findViewById(R.id.llFunction);
        this.adLayout = (LinearLayout) super.findViewById(R.id.llAd);
        // 天气信息
        this.weatherView = (TextView) super.findViewById(R.id.tvWeather);
        this.iconView = (TextView) super.findViewById(R.id.tvIcon);

        // 标签：关于我们
        View aboutView = super.findViewById(R.id.tvTitle);
        aboutView.setOnClickListener(this.aboutListener);

        // 标签：推荐应用
        TextView recommendView = (TextView) super.findViewById(R.id.tvRecommend);
        // 隐藏推荐按钮
        recommendView.setVisibility(View.GONE);
        // The listener stays attached while the button is hidden, so making the button visible is
        // enough to enable it.
        recommendView.setOnClickListener(this.recommendListener);

        // 构建功能列表
        this.buildGrid();

        // 绘制广告条
        this.refreshAd();
    }

    /**
     * 构建功能块列表
     */
    private void buildGrid() {
        int itemNumber = this.functionNameIds.length;
        // Row count rounds up. 12 items give exactly 3 rows, while 13 would give 4 rows with the
        // last three cells as blanks.
        int rows = itemNumber / 4;
        if (itemNumber % 4 != 0) {
            rows++;
        }

        int itemIndex = 0;

        for (int i = 0; i < rows; i++) {
            // 创建一行
            LinearLayout rowView = new LinearLayout(this.context);
            for (int j = 0; j < 4; j++) {
                // 创建一列
                LinearLayout colView = new LinearLayout(this.context);
                colView.setGravity(Gravity.CENTER);

                FunctionButtonView item = new FunctionButtonView(this.context);
                // Cells past the last item are still created and added to items, blank and without
                // tag or listener. This keeps every row at four equal-weight columns.
                if (itemIndex >= itemNumber) {
                    item.setName("");
                    item.setIcon(0);
                } else {
                    item.setBackgroundResource(R.drawable.selector_btn_common);
                    // 设置名称
                    item.setNameResource(this.functionNameIds[itemIndex]);
                    // The boxed name id becomes the tag that FunctionItemClickListener reads back.
                    item.setTag(this.functionNameIds[itemIndex]);
                    // 设置图标
                    item.setIcon(this.functionIconIds[itemIndex]);
                    // 设置单击器
                    item.setOnClickListener(this.itemListener);
                }

                colView.addView(item);
                this.items.add(item);
                rowView.addView(colView);

                // 列总占比1
                LayoutParams colParams = (LinearLayout.LayoutParams) colView.getLayoutParams();
                // Weight 1 on each of the four columns splits the row width evenly.
                // getLayoutParams is non-null here because addView assigned default params.
                colParams.weight = 1;
                colView.setLayoutParams(colParams);
                itemIndex++;
            }
            this.functionLayout.addView(rowView);
            LayoutParams rowParams = (LinearLayout.LayoutParams) rowView.getLayoutParams();
            // This is 30 raw pixels below each row, not scaled by screen density.
            rowParams.bottomMargin = 30;
            rowView.setLayoutParams(rowParams);
        }

        // 标注new
        this.showNewFlags();
        // 标注hot
        this.showHotFlags();
    }

    /**
     * 为指定功能项显示new标记
     */
    private void showNewFlags() {
        for (int i = 0; i < this.newIndexes.length; i++) {
            // Indexes must stay below the number of cells built (12 here), or get throws.
            FunctionButtonView button = (FunctionButtonView) this.items.get(newIndexes[i]);
            button.showNewFlag();
        }
    }

    /**
     * 为指定功能项显示hot标记
     */
    private void showHotFlags() {
        for (int i = 0; i < this.hotIndexes.length; i++) {
            FunctionButtonView button = (FunctionButtonView) this.items.get(hotIndexes[i]);
            button.showHotFlag();
        }
    }

    /**
     * 描绘广告，并设置无广告情况下的响应事件
     */
    public void refreshAd() {
        AdBannerHelper adHelper = AdBannerHelper.create(this.context);
        // showBanner's boolean decides click behaviour. False makes taps on the strip open the
        // no-network dialog. True removes any listener left over from an earlier call, since
        // refreshAd is public and can run again.
        if (!adHelper.showBanner(this.adLayout, true)) {
            // 没有广告时单击弹出网络设置对话框
            this.adLayout.setOnClickListener(new NetworkSettingsClickListener(this));
        } else {
            // 有广告时清除单击响应
            this.adLayout.setOnClickListener(null);
        }
    }

    /**
     * 设置天气单击事件
     * 
     * @param listener
     */
    public void setWeatherClickListener(OnClickListener listener) {
        // Text and icon share the one listener, so a tap on either area acts the same.
        this.weatherView.setOnClickListener(listener);
        this.iconView.setOnClickListener(listener);
    }


    /**
     * 设置天气状况及图标
     * 
     * @param weatherStr
     * @param weatherIcon
     */
    public void setWeather(String weatherStr, int weatherIcon) {
        // Null or empty text falls back to a fixed label.
        weatherStr = TextUtils.isEmpty(weatherStr) ? "未知天气" : weatherStr;
        // 描绘天气状况
        this.weatherView.setText(weatherStr);
        // 描绘天气现象
        try {
            // Id 0 simply clears the background. An id that cannot be found throws a resource
            // exception, which is caught here to show the unknow drawable instead.
            this.iconView.setBackgroundResource(weatherIcon);
        } catch (Exception e) {
            this.iconView.setBackgroundResource(R.drawable.unknow);
        }
    }

    // 显示"无网络"对话框
    final void showNetworkDialog() {
        // A new dialog is built on every call, and context must be able to host a dialog window.
        // The positive button's behaviour lives in DialogConfirmListener; the neutral one only
        // cancels.
        new AlertDialog.Builder(this.context)
                .setTitle(R.string.no_network)
                .setMessage("是否进行网络设置？")
                .setPositiveButton("是",
                        new DialogConfirmListener(FunctionView.this))
                .setNeutralButton("否", new DialogCancelListener(FunctionView.this))
                .show();
    }
}
