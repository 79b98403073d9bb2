/*
 * A long press on a favorites row opens a confirmation dialog built from the custom_dialog layout.
 * Its confirm button deletes that row's favorite through ConfirmCancelFavListener, and its cancel
 * button closes it through DismissDialogListener.
 */
package com.dalretia.kanjia.main;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.ui.CustomDialog;

/**
 * 长按事件
 */
class FavItemLongClickListener
        implements AdapterView.OnItemLongClickListener {
    final FavActivity activity;

    FavItemLongClickListener(FavActivity  activity) {
        this.activity = activity;
    }

    public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2,
                                   long arg3) {
        final Dialog dialog = new CustomDialog(activity.context, R.style.Theme_dialog);
        dialog.setContentView(R.layout.custom_dialog);
        TextView text_content = (TextView) dialog.findViewById(R.id.txt_content);
        text_content.setText("是否删除此项喜欢的商品？");
        final TextView btn_cancel = (TextView) dialog.findViewById(R.id.btn_cancel);
        final TextView btn_sure = (TextView) dialog.findViewById(R.id.btn_sure);

        // The dialog is shown before its buttons get listeners; both steps run in the same UI
        // thread callback, so no tap can reach the buttons in between.
        dialog.show();
        // arg2 is the pressed row's position, which the confirm listener uses to look up that
        // item's goods and user ids.
        btn_sure.setOnClickListener(new ConfirmCancelFavListener(this, arg2, dialog));
        btn_cancel.setOnClickListener(new DismissDialogListener(this, dialog));
        // Returning true consumes the long press, so the list does not deliver a normal
        // item click afterwards.
        return true;
    }
}
