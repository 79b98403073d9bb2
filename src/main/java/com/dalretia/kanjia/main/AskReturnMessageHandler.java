/*
 * Dispatches main-thread messages for AskForReturnActivity2, turning message codes into user
 * feedback or a photo-list refresh. Codes 102 and 202 show short toasts from string resources.
 * Code 103 records the current photo count in the app singleton and refreshes the adapter. Other
 * codes only reach the base handler call.
 */
package com.dalretia.kanjia.main;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dalretia.kanjia.R;

class AskReturnMessageHandler extends Handler {
    final AskForReturnActivity2 activity;

    AskReturnMessageHandler(AskForReturnActivity2 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 102:
                Toast.makeText(activity.context, activity.getString(R.string.img_leak),
                        Toast.LENGTH_SHORT).show();
                break;
            case 103:
                MainApp.getAppInstance().setPhotoNum(activity.pathBitmapList.size());
                activity.adapter.myNotifyDataSetChanged(activity.pathList);
                break;
            case 202:
                Toast.makeText(activity.context, activity.getString(R.string.p_single_fail),
                        Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
