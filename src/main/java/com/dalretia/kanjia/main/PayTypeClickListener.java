/*
 * Item-click handler for a pay-type picker dialog. The clicked row's payId from app.payList
 * becomes app.orderDetailPayType. Ids 1, 2 and 3 show entries 0, 1 and 2 of the pay_types array in
 * payTypeView. The dialog is dismissed for any id.
 */
package com.dalretia.kanjia.main;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.ui.CustomDialog;

class PayTypeClickListener implements AdapterView.OnItemClickListener {
    final MainApp app;
    private final TextView payTypeView;
    private final CustomDialog dialog;

    PayTypeClickListener(MainApp app, TextView payTypeView, CustomDialog dialog){
        this.app = app;
        this.payTypeView = payTypeView;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent,
                            final View view, final int position, final long id) {
        // position indexes app.payList directly, so the picker's rows must follow that list's
        // order.
        app.orderDetailPayType = app.payList.get(position).getPayId();
        // Any other payId is still stored but leaves the label text as it was.
        switch (app.orderDetailPayType) {
            case 1:
                payTypeView.setText(
                        app.getResources().getStringArray(R.array.pay_types)[0]);
                break;
            case 2:
                payTypeView.setText(
                        app.getResources().getStringArray(R.array.pay_types)[1]);
                break;
            case 3:
                payTypeView.setText(
                        app.getResources().getStringArray(R.array.pay_types)[2]);
                break;
        }
        dialog.dismiss();
    }

}
