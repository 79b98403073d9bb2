/*
 * Toggles the login fragment's auto-login flag on each click. It swaps the left drawable of
 * text_box between the open and closed icons to match the flag.
 */
package com.dalretia.kanjia.main;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.dalretia.kanjia.R;

class AutoLoginToggleListener implements View.OnClickListener {
    final LoginFragment fragment;

    AutoLoginToggleListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        // When ischeck is false, the click turns it on and shows the open icon. Otherwise it turns
        // it off and shows the closed icon.
        if(!this.fragment.ischeck) {
            Drawable openDrawable = this.fragment.getResources().getDrawable(R.drawable.login_auto_open);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first. Without this, the icon would not appear at a usable size.
            openDrawable.setBounds(0, 0, openDrawable.getMinimumWidth(), openDrawable.getMinimumHeight());
            this.fragment.text_box.setCompoundDrawables(openDrawable, (Drawable)null, (Drawable)null, (Drawable)null);
            this.fragment.ischeck = true;
        } else {
            Drawable closeDrawable = this.fragment.getResources().getDrawable(R.drawable.login_auto_close);
            closeDrawable.setBounds(0, 0, closeDrawable.getMinimumWidth(), closeDrawable.getMinimumHeight());
            this.fragment.text_box.setCompoundDrawables(closeDrawable, (Drawable)null, (Drawable)null, (Drawable)null);
            this.fragment.ischeck = false;
        }

    }
}
