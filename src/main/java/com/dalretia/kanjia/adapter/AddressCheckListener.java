package com.dalretia.kanjia.adapter;

import android.view.View;

import com.dalretia.kanjia.R;

/**
 * Marks this row as the chosen address and shows it as pressed.
 */
class AddressCheckListener implements View.OnClickListener {
    final AddressAdapter adapter;
    private final int position;

    AddressCheckListener(AddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.change = position;

        // Always true right after the assignment, so only the pressed image is ever set here.
        if (adapter.change == position) {
            adapter.item_check.setImageResource(R.drawable.order_rec_radiobox_press);
        } else {
            adapter.item_check.setImageResource(R.drawable.order_rec_radiobox);
        }
    }
}
