/*
 * Toggles the "don't remind again" checkbox in the update dialog built by VersionManage, sharing
 * that object's ischeck flag, checkBox view and settings. Each click gives haptic and sound
 * feedback, swaps the left drawable between the pressed and plain images, and commits isAttetion
 * and version to preferences. VersionManage.showDialogMethod reads these values the next time it
 * builds the dialog.
 */
package com.dalretia.kanjia.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.HapticFeedbackConstants;
import android.view.SoundEffectConstants;
import android.view.View;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.data.VersionInfo;

class CheckBoxClickListener implements View.OnClickListener {
    final VersionManage manager;
    private final Context context;
    private final VersionInfo info;

    CheckBoxClickListener(VersionManage manager, Context context, VersionInfo info) {
        this.manager = manager;
        this.context = context;
        this.info = info;
    }

    public void onClick(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, 0);
        view.playSoundEffect(SoundEffectConstants.CLICK);
        int i;
        SharedPreferences.Editor editor = this.manager.settings.edit();
        Resources res;
        Drawable drawable;
        if (!this.manager.ischeck) {
            res = this.context.getResources();
            i = R.drawable.login_checkbox_press;
            drawable = res.getDrawable(i);
            // setCompoundDrawables draws nothing useful unless bounds are set, so the drawable is
            // sized to its minimum width and height first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.manager.checkBox.setCompoundDrawables(drawable, null, null, null);
            this.manager.ischeck = true;
            editor.putInt("isAttetion", 1);
            // Storing the offered version lets showDialogMethod compare it with the version in a
            // later update offer.
            editor.putString("version", this.info.getNow());
            editor.commit();
        } else {
            res = this.context.getResources();
            i = R.drawable.login_checkbox;
            drawable = res.getDrawable(i);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.manager.checkBox.setCompoundDrawables(drawable, null, null, null);
            this.manager.ischeck = false;
            editor.putInt("isAttetion", 0);
            // Unchecking also clears the stored version to an empty string, alongside isAttetion
            // 0.
            editor.putString("version", "");
            editor.commit();
        }
    }
}
