/*
 * Switches ShowOrderFragment between normal mode and delete mode. change 0 means normal; each
 * click flips it, swaps the toolbar icon and tells the adapter whether to show delete buttons.
 */
package com.dalretia.kanjia.main;

import android.view.View;

import com.dalretia.kanjia.R;

class ToggleDeleteModeListener implements View.OnClickListener {

    final ShowOrderFragment fragment;

    ToggleDeleteModeListener(ShowOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.change == 0) {
            fragment.img_del.setImageResource(R.drawable.img_back);
            fragment.change = 1;
            fragment.mAdapter.setDelVisible(Boolean.valueOf(true));
        } else {
            fragment.img_del.setImageResource(R.drawable.img_delete);
            fragment.change = 0;
            fragment.mAdapter.setDelVisible(Boolean.valueOf(false));
        }
        // notifyDataSetChanged redraws the rows so the delete buttons appear or disappear at once.
        if (fragment.mAdapter != null) {
            fragment.mAdapter.notifyDataSetChanged();
        }
    }
}
