/*
 * Handles the per-row button in the address list, choosing by the app-wide change value in
 * MainApp. In delete mode (change 1) it removes the row locally, shows the empty text when no rows
 * remain, and asks the adapter to delete the address on the server. Otherwise it opens the detail
 * screen for that address.
 */
package com.dalretia.kanjia.main;

import android.content.Intent;
import android.view.View;

class AddressItemActionListener implements View.OnClickListener
{
    final UserAddrsActivity.AddressAdapter	adapter;
    private final int		position;

    AddressItemActionListener(UserAddrsActivity.AddressAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        if (((MainApp) adapter.context.getApplicationContext()).getChange() == 1)
        {
            String address_id = null;
            // If position is past the end, nothing is removed and del_address receives a null id.
            if (adapter.addsList.size() > position)
            {
                address_id = adapter.addsList.get(position).get("address_id").toString();
                adapter.addsList.remove(position);
                adapter.notifyDataSetChanged();
            }
            if (adapter.addsList.size() == 0)
            {
                adapter.activity.text_no.setVisibility(View.VISIBLE);
                adapter.activity.text_manage.setVisibility(View.GONE);
            }
            adapter.del_address(address_id);
        }
        else
        {
            Intent intent = new Intent(adapter.context, UserAddrDetailActivity.class);
            intent.putExtra("address_id", adapter.addsList.get(position).get("address_id").toString());
            adapter.activity.startActivityForResult(intent, 200);
        }
    }

}
