/*
 * On click, plays a fade-out on the tapped view and opens the UMFeedbackService feedback screen.
 */
package com.IxreVia;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.umeng.fb.NotificationType;
import com.umeng.fb.UMFeedbackService;

final class FeedbackClickListener implements android.view.View.OnClickListener {
    final ActivityAbout about;

    FeedbackClickListener(ActivityAbout activityabout) {
        about = activityabout;
    }

    @Override
    public final void onClick(View view) {
        Animation animation = AnimationUtils.loadAnimation(about.context, R.anim.fade_out);
        view.startAnimation(animation);
        // New-reply notification as an AlertDialog and the back button are set before the SDK
        // screen opens, so they apply to it.
        UMFeedbackService.enableNewReplyNotification(about.context, NotificationType.AlertDialog);
        UMFeedbackService.setGoBackButtonVisible();
        UMFeedbackService.openUmengFeedbackSDK(about.context);
    }
}
