/*
 * Text watcher on the feedback form that writes the input's character count into numText on each
 * change, so typing a fourth character shows 4.
 */
package com.dalretia.kanjia.main;

import android.text.Editable;
import android.text.TextWatcher;

class FeedbackCountWatcher implements TextWatcher {
    final FeedbackActivity activity;

    FeedbackCountWatcher(FeedbackActivity  activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable arg0) {
    }

    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.numText.setText(String.valueOf(s.length()));
    }
}
