/*
 * Click handler that finishes the recommend activity without setting a result.
 */
package com.IxreVia;

import android.view.View;

final class RecommendCloseListener implements android.view.View.OnClickListener {
    final ActivityRecommend recommend;

    RecommendCloseListener(ActivityRecommend activityrecommend) {
        recommend = activityrecommend;
    }

    @Override
    public final void onClick(View view) {
        recommend.finish();
    }
}
