/*
 * Tab click that swaps the two tab backgrounds, giving bloodButton the hover style, and then calls
 * showShenXiao on the blood screen.
 */
package com.IxreVia;

import android.view.View;

final class BloodTabListener implements android.view.View.OnClickListener {
    final ActivityBlood blood;

    BloodTabListener(ActivityBlood activityblood) {
        blood = activityblood;
    }

    @Override
    public final void onClick(View view) {
        blood.bloodButton.setBackgroundResource(R.drawable.txthover_write);
        blood.shenXiaoButton.setBackgroundResource(R.drawable.btn2_on);
        blood.showShenXiao();
    }
}
