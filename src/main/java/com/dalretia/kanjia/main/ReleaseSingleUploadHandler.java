/*
 * Receives upload progress and result messages for ReleaseSingleActivity and updates its dialog,
 * photo list and adapter. It uses the no-argument Handler constructor, so messages run on the
 * looper of the thread that creates it. The what codes are 200 for a server reply (Bundle
 * "result", with 1 meaning success, and "msg"), 202 for a failed request, 102 for img_leak and 103
 * for a changed photo list. After a success, the dialog stays open with its button rewired to
 * ReleaseSingleResultClickListener, which later closes the screen.
 */
package com.dalretia.kanjia.main;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.tool.Util;

class ReleaseSingleUploadHandler extends Handler{
    final ReleaseSingleActivity activity;

    ReleaseSingleUploadHandler(ReleaseSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 200:
                System.out.println("msg.getData()=="+msg.getData());
                // getInt returns 0 when "result" is missing, so a reply without that key takes the
                // failure branch.
                if(msg.getData().getInt("result")==1){
                    // The dialog is not dismissed here. Its content switches from the progress
                    // view to a success message with a sure button.
                    activity.upload_status  = 1;
                    activity.linearLayout1.setVisibility(View.GONE);
                    activity.textView_msg.setText(activity.getString(R.string.p_single_succ));
                    activity.textView_btn.setText(activity.getString(R.string.sure));
                    if(activity.pathBitmapList.size()>0){
                        activity.pathBitmapList.clear();
                    }
                    // The photo count is reset to 0 to match the cleared list.
                    MainApp.getAppInstance().setPhotoNum(0);
                    MainApp.getAppInstance().getSingleList(0,null,null);
                    // 重新设置按钮点击事件

                    activity.textView_btn.setOnClickListener(new ReleaseSingleResultClickListener(this));
                }else{
                    // The server's message is preferred; an empty or missing one falls back to
                    // submit_fail.
                    if(!Util.isEmpty(msg.getData().getString("msg"))){
                        Toast.makeText(activity.context,
                                msg.getData().getString("msg"), Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(activity.context,
                                activity.getString(R.string.submit_fail), Toast.LENGTH_SHORT).show();
                    }
                    // Failure closes the dialog so the user can submit again.
                    activity.upDlg.dismiss();
                }
                break;
            case 202:
                Toast.makeText(activity.context,
                        activity.getString(R.string.p_single_fail), Toast.LENGTH_SHORT).show();
                // A failed request also closes the dialog.
                activity.upDlg.dismiss();
                break;
            case 102:
                // Unlike 200 and 202, this case leaves the progress dialog as it is.
                Toast.makeText(activity.context,
                        activity.getString(R.string.img_leak), Toast.LENGTH_SHORT).show();
                break;
            case 103: //通知数据源改变，刷新
                // The app-wide count is synced before the adapter is refreshed with pathList.
                MainApp.getAppInstance().setPhotoNum(activity.pathBitmapList.size());
                activity.mAdapter.myNotifyDataSetChanged(activity.pathList);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
