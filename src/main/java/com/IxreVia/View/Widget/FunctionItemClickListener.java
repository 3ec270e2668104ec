/*
 * Dispatches taps on FunctionView's grid buttons. Each button's tag is its name string resource
 * id, and the switch maps that id to a screen. Local features open an activity through
 * ActivityStarter with the owner's context. Web features first check network availability and then
 * either start a web activity with a Bundle holding a URL and the title id, or ask the owner to
 * show its no-network dialog. Every tap is recorded as the clickFunction event before dispatch,
 * even when no case matches.
 */
package com.IxreVia.View.Widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.IxreVia.ActivityBlood;
import com.IxreVia.ActivityBodyEmotion;
import com.IxreVia.ActivityCaiPiao;
import com.IxreVia.ActivityConstellation;
import com.IxreVia.ActivityDream;
import com.IxreVia.ActivityJob;
import com.IxreVia.ActivityTest;
import com.IxreVia.ActivityWeb;
import com.IxreVia.Common.ActivityStarter;
import com.IxreVia.Common.OtherHelp;
import com.IxreVia.R;

/**
 * 功能块单击事件
 *
 */
final class FunctionItemClickListener implements OnClickListener {
    FunctionView owner;

    FunctionItemClickListener(FunctionView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // 添加统计事件 clickFunction
        OtherHelp.trackEvent("clickFunction");
        // The tag must be a non-null Integer, as set by FunctionView.buildGrid. The switch unboxes
        // it, so a missing tag throws, and an id with no case does nothing.
        Integer tagId = (Integer) view.getTag();
        switch (tagId) {
        case R.string.function_constellation:
            ActivityStarter.startActivityForResult(
                    this.owner.context, ActivityConstellation.class);
            break;
        case R.string.function_blood_shenxiao:
            ActivityStarter.startActivityForResult(
                    this.owner.context, ActivityBlood.class);
            break;
        // Among the local features, only the test screen opens with startActivity rather than
        // startActivityForResult.
        case R.string.function_test:
            ActivityStarter.startActivity(this.owner.context,
                    ActivityTest.class);
            break;
        // The blood_love name id leads to ActivityJob, because the mapping follows the tag id, not
        // the label.
        case R.string.blood_love:
            ActivityStarter.startActivityForResult(
                    this.owner.context, ActivityJob.class);
            break;
        case R.string.function_dream:
            ActivityStarter.startActivityForResult(
                    this.owner.context, ActivityDream.class);
            break;
        case R.string.function_body:
            ActivityStarter.startActivityForResult(
                    this.owner.context, ActivityBodyEmotion.class);
            break;
        // The web cases below share one pattern and differ only in URL and target class. The title
        // tag and the network check are the same in each.
        case R.string.function_code:
            // 查号
            if (OtherHelp.isNetworkAvailable(this.owner.context)) {
                Bundle bundle = new Bundle();
                bundle.putString("URL", "http://cn.m.chahaoba.com/");
                // TITLE holds the string resource id itself as an int, not resolved text, so the
                // receiver has to resolve it.
                bundle.putInt("TITLE", tagId);
                // The cast requires owner.context to be an Activity; a FunctionView built with
                // another kind of context would fail here.
                ActivityStarter.startActivityWithBundle(
                        (Activity) this.owner.context, ActivityWeb.class, bundle);
            } else {
                // With no network, no activity starts. The owner's dialog asks instead whether to
                // open network settings.
                this.owner.showNetworkDialog();
            }
            break;
        case R.string.function_fex:
            if (OtherHelp.isNetworkAvailable(this.owner.context)) {
                Bundle bundle = new Bundle();
                bundle.putString("URL", "http://wap.kuaidi100.com/");
                bundle.putInt("TITLE", tagId);
                ActivityStarter.startActivityWithBundle(
                        (Activity) this.owner.context, ActivityWeb.class, bundle);
            } else {
                this.owner.showNetworkDialog();
            }
            break;
        case R.string.function_hotel:
            if (OtherHelp.isNetworkAvailable(this.owner.context)) {
                Bundle bundle = new Bundle();
                bundle.putString("URL", "http://wap.dianping.com/");
                bundle.putInt("TITLE", tagId);
                ActivityStarter.startActivityWithBundle(
                        (Activity) this.owner.context, ActivityWeb.class, bundle);
            } else {
                this.owner.showNetworkDialog();
            }
            break;
        case R.string.function_lottery:// 彩票
            if (OtherHelp.isNetworkAvailable(this.owner.context)) {
                Bundle bundle = new Bundle();
                bundle.putString("URL", "http://wap.zhcw.com/");
                bundle.putInt("TITLE", tagId);
                // The lottery entry is the only web feature whose target is ActivityCaiPiao rather
                // than ActivityWeb. It uses the same Bundle keys.
                ActivityStarter.startActivityWithBundle(
                        (Activity) this.owner.context, ActivityCaiPiao.class, bundle);
            } else {
                this.owner.showNetworkDialog();
            }
            break;
        case R.string.function_travel:// 旅游
            if (OtherHelp.isNetworkAvailable(this.owner.context)) {
                Bundle bundle = new Bundle();
                bundle.putString("URL", "http://wap.8684.cn/");
                bundle.putInt("TITLE", tagId);
                ActivityStarter.startActivityWithBundle(
                        (Activity) this.owner.context, ActivityWeb.class, bundle);
            } else {
                this.owner.showNetworkDialog();
            }
            break;
        case R.string.function_discount:
            if (OtherHelp.isNetworkAvailable(this.owner.context)) {
                Bundle bundle = new Bundle();
                bundle.putString("URL", "http://m.gwdang.com/");
                bundle.putInt("TITLE", tagId);
                ActivityStarter.startActivityWithBundle(
                        (Activity) this.owner.context, ActivityWeb.class, bundle);
            } else {
                this.owner.showNetworkDialog();
            }
            break;
        }
    }
}
