package com.dalretia.kanjia.main;

import android.view.View;
import android.widget.TextView;

import com.dalretia.kanjia.R;

/**
 * Shows or hides the activity's step_layout on each tap and swaps the arrow drawable on the arrow
 * text view.
 */
class RejectDetailToggleStepListener implements View.OnClickListener {
    final RejectDetailActivity activity;
    private final TextView arrow;

    RejectDetailToggleStepListener(RejectDetailActivity activity, TextView arrow) {
        this.activity = activity;
        this.arrow = arrow;
    }

    @Override
    public void onClick(View v) {
        // Only GONE counts as hidden. An INVISIBLE layout goes to the else branch and becomes
        // GONE.
        if (activity.step_layout.getVisibility() == View.GONE) {
            activity.step_layout.setVisibility(View.VISIBLE);
            // The third argument is the right-hand drawable slot. The zeros clear the left, top
            // and bottom drawables.
            arrow.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.detl_wl_off,
                    0);
        } else {
            activity.step_layout.setVisibility(View.GONE);
            arrow.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.detl_wl_on,
                    0);
        }
    }
}
