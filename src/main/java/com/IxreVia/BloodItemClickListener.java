/*
 * Handles a tap on a blood type item by moving the highlight to it, looking up that type's data,
 * and opening the result screen or showing a failure toast.
 */
package com.IxreVia;

import android.view.View;

import com.IxreVia.Common.OtherHelp;

final class BloodItemClickListener implements android.view.View.OnClickListener {
    final ActivityBlood blood;

    BloodItemClickListener(ActivityBlood activityblood) {
        blood = activityblood;
    }

    @Override
    public final void onClick(View view) {
        // Only one item stays highlighted, so the previous one gets its plain background back; on
        // the first tap there is none.
        if (blood.selectedView != null)
            blood.selectedView.setBackgroundResource(R.drawable.bg_selected_text);
        blood.selectedView = view;
        view.setBackgroundResource(R.drawable.bg_selected);
        String type = (String) view.getTag();
        String result[] = blood.dataQuery.getBlood(type);
        // A null result means no data for this tag; elements 0 and 1 go to openResult as its two
        // texts.
        if (result != null) {
            String shareText = blood.getString(R.string.share_content, new Object[] {
                    blood.getString(R.string.function_blood), type
            });
            ActivityBlood.openResult(blood, result[0], result[1], R.string.blood_result, shareText);
            return;
        } else {
            OtherHelp.showToast(blood.context, R.string.blood_fail);
            return;
        }
    }
}
