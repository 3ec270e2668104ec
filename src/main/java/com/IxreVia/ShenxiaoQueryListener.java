/*
 * Handles a field tap inside the popup. It closes the popup, looks up that field for the
 * pendingTopic set by ConstellationClickListener, and opens the result or shows a failure toast.
 */
package com.IxreVia;

import android.view.View;

import com.IxreVia.Common.OtherHelp;

final class ShenxiaoQueryListener implements android.view.View.OnClickListener {
    final ActivityBlood blood;

    ShenxiaoQueryListener(ActivityBlood activityblood) {
        blood = activityblood;
    }

    @Override
    public final void onClick(View view) {
        // The popup is dismissed first, so it closes even when the view is null or the lookup
        // fails.
        blood.tipPanel.dismiss();
        if (view != null) {
            String field = (String) view.getTag();
            String result = blood.dataQuery.getShenXiaoField(field, blood.pendingTopic);
            if (result != null) {
                String shareText = blood.getString(R.string.share_content, new Object[] {
                        "\u751F\u8096\u67E5\u8BE2", blood.pendingTopic
                });
                ActivityBlood.openResult(blood, blood.pendingTopic, result, R.string.shenxiao_result, shareText);
            } else {
                OtherHelp.showToast(blood.context, blood.getResources().getString(
                    R.string.constellation_fail));
            }
        }
    }
}
