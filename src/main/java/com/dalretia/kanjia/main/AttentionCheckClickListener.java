/*
 * Toggles a checkbox-style option in MeFragment on each click. The click gives haptic and sound
 * feedback, swaps the left compound drawable between the pressed and unpressed images, and flips
 * the fragment's ischeck flag. It then saves the new state as 1 or 0 under "isAttetion" in the
 * fragment's SharedPreferences. ischeck is the shared state that picks the branch, and each click
 * inverts it.
 */
package com.dalretia.kanjia.main;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.HapticFeedbackConstants;
import android.view.SoundEffectConstants;
import android.view.View;

import com.dalretia.kanjia.R;

class AttentionCheckClickListener implements View.OnClickListener {
    final MeFragment fragment;
    private final int mode;

    AttentionCheckClickListener(MeFragment fragment, int mode){
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(final View v) {
        // A flags value of 0 means the view's own haptic-feedback setting is respected.
        v.performHapticFeedback(
                HapticFeedbackConstants.LONG_PRESS,
                0);
        v.playSoundEffect(SoundEffectConstants.CLICK);
        final SharedPreferences.Editor editor = fragment.settings.edit();
        if (!fragment.ischeck) {
            final Drawable drawable = fragment.getResources().getDrawable(
                    R.drawable.login_checkbox_press);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            fragment.checkBox.setCompoundDrawables(drawable, null, null, null);
            fragment.ischeck = true;
            // save in shardprefrence
            editor.putInt("isAttetion", 1);
            // commit() writes synchronously, so a read right after the click already sees the new
            // value.
            editor.commit();
        } else {
            final Drawable drawable = fragment.getResources().getDrawable(
                    R.drawable.login_checkbox);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            fragment.checkBox.setCompoundDrawables(drawable, null, null, null);
            fragment.ischeck = false;
            // save in shardprefrence
            editor.putInt("isAttetion", 0);
            editor.commit();
        }
        if (mode == 1) {

        }
    }
}
