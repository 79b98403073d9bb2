/*
 * Share-button handler for a bargain row. It finds the row's BargainBean by the position stored in
 * the clicked view's tag, copies the share image, text, title and activity URL into a
 * DataSpeciallist, and builds a ShareDialog with them.
 */
package com.dalretia.kanjia.adapter;

import android.view.View;

import com.dalretia.kanjia.bean.BargainBean;
import com.dalretia.kanjia.bean.BargainShareBean;
import com.dalretia.kanjia.data.DataSpeciallist;
import com.dalretia.kanjia.data.ShareDialog;

class BargainShareClickListener implements View.OnClickListener {
    final BargainAdapter.BargainViewHolder holder;

    BargainShareClickListener(BargainAdapter.BargainViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The tag must hold an Integer position set when the row was bound, or this cast throws.
        int position = (Integer) view.getTag();
        BargainBean data = (BargainBean) holder.adapter.getItem(position);
        BargainShareBean share = data.getShare();
        // Rows without share data are ignored.
        if (share != null) {
            DataSpeciallist datashare = new DataSpeciallist();
            datashare.imgUrl = share.getImgUrl();
            datashare.share_content = share.getShareContent();
            datashare.share_title = share.getShareTitle();
            datashare.activeUrl = share.getActivityUrl();
            new ShareDialog(holder.adapter.context, true, 0, share.getShareData(), null, datashare, 0, null);
        }
    }
}
