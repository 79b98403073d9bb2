/*
 * Shows unpaid orders through CommonAdapter's three hooks: buildConvertView inflates a row,
 * buildHolder caches its child views, and bindViewData fills them from the order at that position
 * and sets a click listener. Each row shows up to six album thumbnails loaded from their 640 URLs.
 * It also shows a marker when the order is paid by someone else, and a line with the total amount
 * and item count.
 */
package com.dalretia.kanjia.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.OrderListData;
import com.dalretia.kanjia.tool.CommImageLoader;
import com.dalretia.kanjia.tool.Util;

import java.util.ArrayList;
import java.util.List;

public class NoPayOrderAdapter extends CommonAdapter<OrderListData> {
    /**
     * Field initializers run after super(context, list) returns, so this reads the inherited
     * context field once the superclass constructor has set it up.
     */
    CommImageLoader imgLoad = new CommImageLoader(context, 66);
    static ArrayList<Boolean> isSelected;

    public NoPayOrderAdapter(Context context, List<OrderListData> list) {
        super(context, list);
        isSelected = new ArrayList<Boolean>();
    }

    class NoPayOrderHolder {
        private TextView textName;
        private TextView textWaitOtherPay;
        private LinearLayout layoutIv;
        private LinearLayout layoutMain;
    }

    /**
     * When the order or its album is null, it returns without touching the holder, and the row's
     * views keep what they showed before.
     */
    private void setView(OrderListData data, NoPayOrderHolder holder) {
        if (data == null || data.getAlbum() == null)
            return;
        holder.layoutIv.removeAllViews();
        for (int j = 0; j < data.getAlbum().size(); j++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Screen metrics are read again for every thumbnail. Screens under 1080 px wide get
            // 38dp squares with 3dp margin and padding; wider screens get 42dp squares with 5dp.
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            if (metrics.widthPixels < 1080) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        Util.dip2px(context, 38),
                        Util.dip2px(context, 38));
                params.rightMargin = Util.dip2px(context, 3);
                imageView.setLayoutParams(params);
                imageView.setPadding(Util.dip2px(context, 3), Util.dip2px(context, 3), Util.dip2px(context, 3), Util.dip2px(context, 3));
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        Util.dip2px(context, 42),
                        Util.dip2px(context, 42));
                params.rightMargin = Util.dip2px(context, 5);
                imageView.setLayoutParams(params);
                imageView.setPadding(Util.dip2px(context, 5), Util.dip2px(context, 5), Util.dip2px(context, 5), Util.dip2px(context, 5));
            }
            imageView.setBackgroundResource(R.drawable.corners_bg_pic);
            // A thumbnail whose URL is empty keeps only the rounded background. Otherwise the tag
            // is set to the same URL that DisplayImage is asked to load.
            if (!Util.isEmpty(data.getAlbum().get(j).getImg640url())) {
                imageView.setTag(data.getAlbum().get(j).getImg640url());
                imgLoad.DisplayImage(data.getAlbum().get(j).getImg640url(), null, imageView);
            }
            // Every thumbnail is created and its image requested, but only indexes 0 to 5 are
            // added to the layout, so at most six show.
            if (j < 6) {
                // layoutIv is cleared before the loop, so a reused row shows only this order's
                // thumbnails.
                holder.layoutIv.addView(imageView);
            }
        }
        // The marker is visible only when isProxyPay is exactly "1"; empty, null or any other
        // value hides it.
        if (!TextUtils.isEmpty(data.getIsProxyPay()) && data.getIsProxyPay().equals("1"))
            holder.textWaitOtherPay.setVisibility(View.VISIBLE);
        else
            holder.textWaitOtherPay.setVisibility(View.GONE);
        // For an amount of 25.5 and 3 items this reads 共25.5元,3件商品.
        holder.textName.setText("共" + data.getOrderAmount() + "元," + data.getNum() + "件商品");
    }

    /**
     * Swaps the backing list through setListData, then runs the standard no-argument refresh.
     */
    public void notifyDataSetChanged(List<OrderListData> datas) {
        setListData(datas);
        this.notifyDataSetChanged();
    }

    @Override
    public View buildConvertView(LayoutInflater inflater, int currentPosi) {
        // Inflated without a parent, so layout_ attributes on the XML root are not applied.
        return inflater.inflate(R.layout.userorder_nopay_item, null);
    }

    @Override
    public Object buildHolder(View view, int currentPosi) {
        NoPayOrderHolder holder = new NoPayOrderHolder();
        holder.layoutMain = (LinearLayout) view.findViewById(R.id.layout_main);
        holder.layoutIv = (LinearLayout) view.findViewById(R.id.layout_iv);
        holder.textName = (TextView) view.findViewById(R.id.text_name);
        holder.textWaitOtherPay = (TextView) view.findViewById(R.id.text_wait_other_pay);
        return holder;
    }

    @Override
    public void bindViewData(Object holder, List<OrderListData> list, int currentPosi) {
        NoPayOrderHolder mHolder = (NoPayOrderHolder) holder;
        OrderListData data = list.get(currentPosi);
        setView(data, mHolder);
        // A new listener carrying this row's order is set on every bind, so a reused row never
        // keeps the previous order.
        mHolder.layoutMain.setOnClickListener(new NoPayOrderClickListener(this, data));

    }
}
