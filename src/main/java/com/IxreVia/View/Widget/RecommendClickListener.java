/*
 * Click handler for FunctionView's recommend button. With a network available it opens
 * ActivityRecommend through ActivityStarter; otherwise it shows the owner's no-network dialog.
 * FunctionView hides this button, so the handler only runs once the button is made visible.
 */
package com.IxreVia.View.Widget;

import android.view.View;
import android.view.View.OnClickListener;

import com.IxreVia.ActivityRecommend;
import com.IxreVia.Common.ActivityStarter;
import com.IxreVia.Common.OtherHelp;

/**
 * 推荐应用单击事件
 *
 */
final class RecommendClickListener implements OnClickListener {
    FunctionView owner;

    RecommendClickListener(FunctionView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // 检查网络是否连接
        if (OtherHelp.isNetworkAvailable(this.owner.context)) {
            ActivityStarter.startActivity(this.owner.context, ActivityRecommend.class);
        } else {
            // 没网络给予提示，进入网络设置
            this.owner.showNetworkDialog();
        }
    }
}
