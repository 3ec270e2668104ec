/*
 * Tab click that swaps the two tab backgrounds, the opposite of BloodTabListener, and shows the
 * blood list through ActivityBlood.showBlood.
 */
package com.IxreVia;

import android.view.View;

final class ShenxiaoTabListener implements android.view.View.OnClickListener {
    final ActivityBlood blood;

    ShenxiaoTabListener(ActivityBlood activityblood) {
        blood = activityblood;
    }

    @Override
    public final void onClick(View view) {
        blood.shenXiaoButton.setBackgroundResource(R.drawable.txthover_write);
        blood.bloodButton.setBackgroundResource(R.drawable.btn2_on);
        ActivityBlood.showBlood(blood);
    }
}
