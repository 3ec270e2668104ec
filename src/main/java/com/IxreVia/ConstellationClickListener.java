/*
 * Opens a FortunePopup for a tapped item whose tag names one of ActivityBlood.zodiacNames. The
 * popup is created once and then reused. The tag is kept in pendingTopic, which
 * ShenxiaoQueryListener reads when a field in the popup is picked.
 */
package com.IxreVia;

import android.view.View;

import com.IxreVia.Common.OtherHelp;
import com.IxreVia.View.picker.FortunePopup;

final class ConstellationClickListener implements android.view.View.OnClickListener {
    final ActivityBlood blood;

    ConstellationClickListener(ActivityBlood activityblood) {
        blood = activityblood;
    }

    @Override
    public final void onClick(View view) {
        int index = -1;
        if (view == null)
            return;
        // pendingTopic is set before the name check, so even an unknown tag replaces the previous
        // value.
        blood.pendingTopic = (String) view.getTag();
        if (blood.pendingTopic == null)
            return;
        String names[] = ActivityBlood.zodiacNames;
        int count = names.length;
        for (int i = 0; i < count; i++)
            if (blood.pendingTopic.equals(names[i])) {
                index = i;
                break;
            }

        // A tag not found in zodiacNames leaves index at -1 and shows a failure toast.
        if (index == -1) {
            OtherHelp.showToast(blood.context, blood.getResources().getString(R.string.constellation_fail));
            return;
        }
        // The popup is built on the first valid tap; later taps only update its prefix and
        // background.
        if (blood.tipPanel == null) {
            blood.tipPanel = new FortunePopup(blood.context);
            blood.tipPanel.initViews(blood.windowListener);
        }
        blood.tipPanel.setYearPrefix(blood.pendingTopic);
        // Indices 6 and above scroll the main view to y 1000 before the popup is shown.
        if (index > 5)
            blood.scrollMain.scrollTo(0, 1000);
        // Popup background follows the item's column: left, center or right
        int background = R.drawable.pop_bg_center;
        // Example: index 4 is not a multiple of 3, and 4 - 2 = 2 is not one either, so it stays
        // center; index 5 gives 3, so right.
        if (index % 3 == 0)
            background = R.drawable.pop_bg_left;
        else {
            index -= 2;
            if (index % 3 == 0)
                background = R.drawable.pop_bg_right;
        }
        blood.tipPanel.setBackgroundRes(background);
        blood.tipPanel.show(view);
    }
}
