package com.dalretia.kanjia.main;

import android.view.View;
import android.widget.Toast;

import com.dalretia.kanjia.R;

/**
 * Starts submission through sumbitVoid only when the activity's isfinish flag is set. Otherwise it
 * shows the sel_image toast.
 */
class ReleaseSingleSubmitClickListener implements View.OnClickListener {
    final ReleaseSingleActivity activity;

    ReleaseSingleSubmitClickListener(ReleaseSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // While isfinish is false, taps only show the toast and send nothing.
        if (activity.isfinish) {
            activity.sumbitVoid();
        } else {
            Toast.makeText(activity.context,
                    activity.getString(R.string.sel_image), Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
