/*
 * Dialog that shows the dialog_return_timeout layout and closes when the user taps outside it.
 */
package com.dalretia.kanjia.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretia.kanjia.R;

/**
 * 退货失败弹窗
 * 
 */
public class ReturnTimeoutDialog extends Dialog {
    private Context context;
    private ImageView tipImg;
    private TextView tipTxt;

    public ReturnTimeoutDialog(Context context) {
        super(context);
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_return_timeout, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);

        // Looks up the image and text views in the inflated view and keeps them in fields.
        tipImg = (ImageView) view.findViewById(R.id.mark_iv);
        tipTxt = (TextView) view.findViewById(R.id.return_timeout_tv);
    }
}
