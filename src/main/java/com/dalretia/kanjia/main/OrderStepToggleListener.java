/*
 * Expands or collapses the order detail step layout on click, and swaps the right-hand drawable of
 * the given text view to match.
 */
package com.dalretia.kanjia.main;

import android.view.View;
import android.widget.TextView;

import com.dalretia.kanjia.R;

class OrderStepToggleListener implements View.OnClickListener
{
    final UserOrderDetailActivity	activity;
    private final TextView		textView;

    OrderStepToggleListener(UserOrderDetailActivity activity, TextView textView)
    {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View v)
    {
        // Any state other than GONE, including INVISIBLE, counts as shown and collapses the
        // layout. detl_wl_off marks the expanded state.
        if (activity.step_layout.getVisibility() == View.GONE)
        {
            activity.step_layout.setVisibility(View.VISIBLE);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.detl_wl_off, 0);
        }
        else
        {
            activity.step_layout.setVisibility(View.GONE);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.detl_wl_on, 0);
        }
    }
}
