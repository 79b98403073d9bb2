/*
 * Opens UserAddrDetailActivity for the tapped address row, passing the row's address_id as an
 * extra. The adapter's context is used both to build the Intent and to start it.
 */
package com.dalretia.kanjia.adapter;

import android.content.Intent;
import android.view.View;

import com.dalretia.kanjia.main.UserAddrDetailActivity;

import java.util.HashMap;
import java.util.List;

class AddressDetailClickListener implements View.OnClickListener {
    final AddressAdapter adapter;
    private final List addressList;
    private final int position;

    AddressDetailClickListener(AddressAdapter adapter, List addressList, int position) {
        this.adapter = adapter;
        this.addressList = addressList;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context,
                UserAddrDetailActivity.class);
        // The extra is boxed as an Integer, so the detail screen has to read it as an int under
        // the key address_id; a missing key makes the toString call fail.
        intent.putExtra("address_id", Integer.valueOf(((HashMap) addressList.get(position))
                .get("address_id").toString()));
        adapter.context.startActivity(intent);
    }
}
