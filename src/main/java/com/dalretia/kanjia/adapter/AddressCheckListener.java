/*
 * Click handler for one address row. It stores the row's position as the adapter's chosen index
 * and sets the clicked ImageView to the pressed or plain radio-box image.
 */
package com.dalretia.kanjia.adapter;

import android.view.View;
import android.widget.ImageView;

import com.dalretia.kanjia.R;

class AddressCheckListener implements View.OnClickListener {
    final AddressAdapter adapter;
    private final int position;

    AddressCheckListener(AddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Writes the adapter's shared change field; the image choice below then reads it back.
        adapter.change = position;

        if (adapter.change == position) {
            ((ImageView) view).setImageResource(R.drawable.order_rec_radiobox_press);
        } else {
            ((ImageView) view).setImageResource(R.drawable.order_rec_radiobox);
        }
    }
}
