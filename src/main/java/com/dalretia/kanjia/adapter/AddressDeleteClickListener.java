/*
 * Delete handler for one address row. It reads the row's address_id from the row's HashMap and
 * passes the id and the row object to the adapter's del_address.
 */
package com.dalretia.kanjia.adapter;

import android.view.View;

import java.util.HashMap;
import java.util.List;

class AddressDeleteClickListener implements View.OnClickListener {
    final AddressAdapter adapter;
    private final List addressList;
    private final int position;

    AddressDeleteClickListener(AddressAdapter adapter, List addressList, int position) {
        this.adapter = adapter;
        this.addressList = addressList;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The map value is turned into text and then parsed, so it may be stored as a number or a
        // string; a non-numeric value throws NumberFormatException.
        int address_id = Integer.valueOf(((HashMap) addressList.get(position))
                .get("address_id").toString());
        adapter.del_address(address_id, addressList.get(position));
    }
}
