/*
 * Text watcher on the complaint form that writes the input's current length into numText after
 * every change; the before and after callbacks are left empty.
 */
package com.dalretia.kanjia.main;

import android.text.Editable;
import android.text.TextWatcher;

class FeedbackAngryCountWatcher implements TextWatcher {
    final FeedbackAngryActivity activity;

    FeedbackAngryCountWatcher(FeedbackAngryActivity  activity) {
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
