package com.IxreVia;

import android.view.View;

import com.IxreVia.Common.OtherHelp;

/**
 * Runs the query chosen in the popup for the pending zodiac name.
 */
final class ShenxiaoQueryListener implements android.view.View.OnClickListener {
    final ActivityBlood blood;

    ShenxiaoQueryListener(ActivityBlood activityblood) {
        blood = activityblood;
    }

    @Override
    public final void onClick(View view) {
        // The popup is dismissed before the view check, so tipPanel must already exist.
        blood.tipPanel.dismiss();
        if (view != null) {
            String s = (String) view.getTag();
            // The tag selects the field; pendingTopic comes from the last zodiac click.
            String s1 = blood.userManager.getShenXiaoField(s, blood.pendingTopic);
            if (s1 != null) {
                String s2 = blood.getString(R.string.share_content, new Object[] {
                        "\u751F\u8096\u67E5\u8BE2", blood.pendingTopic
                });
                ActivityBlood.openResult(blood, blood.pendingTopic, s1, R.string.shenxiao_result, s2);
            } else {
                OtherHelp.showToast(blood.context, blood.getResources().getString(
                    R.string.constellation_fail));
            }
        }
    }
}
