/*
 * Picture grid for a return request, driven by bitmaplist. The caller passes in all three lists,
 * and the adapter keeps those same list objects for the delete listeners to change. The last cell
 * is the add placeholder unless the app-wide max flag is set, in which case every cell shows a
 * delete mark. A delete mark opens showDialog, whose confirm and cancel buttons go to
 * ReturnPicRemoveListener and ReturnPicDismissListener.
 */
package com.dalretia.kanjia.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.main.UIHelper;
import com.dalretia.kanjia.ui.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class ReturnPicGridAdapter extends BaseAdapter {
    Context mContext;
    List<Bitmap> bitmaplist;
    List<Bitmap> pathBitmapList;
    ArrayList<String> pathList;
    /**
     * img, deleteView and layout_cor are overwritten on every getView call, so they only point at
     * the most recently built cell.
     */
    private ImageView img;
    private View deleteView;
    private LinearLayout layout_cor;

    public ReturnPicGridAdapter(Context context, List<Bitmap> list,
                                List<Bitmap> list1, ArrayList<String> pathList) {
        mContext = context;
        bitmaplist = list;
        pathBitmapList = list1;
        this.pathList = pathList;
    }

    /**
     * The argument is not stored; the call only redraws the grid.
     */
    public void setIsShowDelete(boolean isShowDelete) {
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bitmaplist.size();
    }

    @Override
    public Object getItem(int position) {
        return bitmaplist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call; convertView is ignored.
        View view = LayoutInflater.from(mContext).inflate(R.layout.return_item,
                null);
        layout_cor = (LinearLayout) view.findViewById(R.id.layout_cor);
        img = (ImageView) view.findViewById(R.id.img);
        img.setLayoutParams(UIHelper.getReturnPicHeight());
        deleteView = view.findViewById(R.id.delete_markView);
        img.setImageBitmap(bitmaplist.get(position));

        // the last cell is the "add picture" placeholder and cannot be deleted
        if (bitmaplist.size() > 0 && position == bitmaplist.size() - 1) {
            deleteView.setVisibility(View.GONE);
            // Resource 0 removes the cell background.
            layout_cor.setBackgroundResource(0);
        } else {
            deleteView.setVisibility(View.VISIBLE);
        }
        // A set max flag overrides the placeholder rule: the last cell also gets a delete mark and
        // the rounded background, so with six pictures all six can be deleted.
        if (MainApp.getAppInstance().isMax()) {
            deleteView.setVisibility(View.VISIBLE);
            layout_cor.setBackgroundResource(R.drawable.corners_bg_pic);
        }
        // Each cell gets its own listener that captures its position.
        deleteView.setOnClickListener(new ReturnPicShowDialogListener(this, position));

        return view;
    }

    /**
     * The confirm and cancel listeners receive the dialog, and dismissing it is left to them; the
     * delete itself happens only in the confirm listener.
     */
    void showDialog(int position) {
        final Dialog dialog = new CustomDialog(mContext, R.style.dialog);
        dialog.setContentView(R.layout.custom_dialog);
        TextView txt_content = (TextView) dialog
                .findViewById(R.id.txt_content);
        txt_content.setText(R.string.pic_isdel);

        dialog.show();
        dialog.findViewById(R.id.btn_sure).setOnClickListener(new ReturnPicRemoveListener(this, position, dialog));

        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new ReturnPicDismissListener(this, dialog));

    }

    /**
     * Only pathList is replaced; bitmaplist is untouched, so the cell count does not change.
     */
    public void myNotifyDataSetChanged(ArrayList<String> pathList) {
        this.pathList = pathList;
        notifyDataSetChanged();
    }
}
