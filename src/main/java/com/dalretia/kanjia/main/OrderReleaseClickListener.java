/*
 * Opens ReleaseSingleActivity for one order item when clicked. It passes the item's goods id as an
 * int, its spec id, and isBask set to 1.
 */
package com.dalretia.kanjia.main;

import android.content.Intent;
import android.view.View;

import org.json.JSONObject;

class OrderReleaseClickListener implements View.OnClickListener
{
    final UserOrderDetailActivity	activity;
    private final JSONObject		object;

    OrderReleaseClickListener(UserOrderDetailActivity activity, JSONObject object)
    {
        this.activity = activity;
        this.object = object;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity, ReleaseSingleActivity.class);
        // If reading or parsing goodsId fails, the exception is swallowed and the activity still
        // starts with whatever extras were added before the failure.
        try
        {
            intent.putExtra("gsId", Integer.parseInt(object.getString("goodsId")));
            intent.putExtra("specId", object.getString("specId"));
            intent.putExtra("isBask", 1);
        }
        catch (Exception e)
        {
        }
        activity.startActivity(intent);
    }
}
