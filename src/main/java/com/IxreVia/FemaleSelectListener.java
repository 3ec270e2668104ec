/*
 * Records the tapped item's tag as femaleType and pins it, clearing the icon from every other view
 * in bloodBList.
 */
package com.IxreVia;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

final class FemaleSelectListener implements android.view.View.OnClickListener {
    final ActivityJob activity;

    FemaleSelectListener(ActivityJob activityjob) {
        activity = activityjob;
    }

    @Override
    public final void onClick(View view) {
        if (view == null)
            return;
        else {
            activity.femaleType = (String) view.getTag();
            for (TextView textview : (ArrayList<TextView>) activity.bloodBList) {
                // A tapped view that is not in bloodBList still sets femaleType but leaves no item
                // pinned.
                if (textview.equals(view))
                    textview.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
                            R.drawable.ico_pin);
                else
                    textview.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            return;
        }
    }
}
