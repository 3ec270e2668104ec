/*
 * Click handler for the title view in FunctionView. It loads the fade_out animation with the
 * owner's context, attaches it to the tapped view, and opens ActivityAbout through
 * ActivityStarter.
 */
package com.IxreVia.View.Widget;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.IxreVia.ActivityAbout;
import com.IxreVia.Common.ActivityStarter;
import com.IxreVia.R;

/**
 * FunctionView的"关于我们"图标单击事件
 *
 */
final class AboutClickListener implements OnClickListener {
    FunctionView owner;

    AboutClickListener(FunctionView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Animation anim = AnimationUtils.loadAnimation(owner.context,
                R.anim.fade_out);
        // setAnimation only attaches the animation for the view's next draw, so the activity
        // launch below does not wait for it.
        view.setAnimation(anim);
        // 关于我们页面
        ActivityStarter.startActivity(this.owner.context, ActivityAbout.class);
    }

}
