/*
 * Lists return orders, one row per entry in ordsList. Each getView call inflates a fresh row,
 * fills the return number and a total-price line whose price part gets a text-appearance span,
 * then updateGoodsView rebuilds the row's goods section from the order's single goods object. A
 * click on that goods view goes to ReturnOrderClickListener with the whole order.
 */
package com.dalretia.kanjia.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.ReturnGoodsResponce;
import com.dalretia.kanjia.net.APIManager;
import com.dalretia.kanjia.tool.Util;

import java.util.List;

public class ReturnOrderAdapter extends BaseAdapter {
    /**
     * Held by reference, so changes the caller makes show up after notifyDataSetChanged; getCount
     * and getView read it directly.
     */
    List<ReturnGoodsResponce.ordersData> ordsList;
    Context context;
    LayoutInflater layoutInflater;
    boolean isCommit = true;
    OrderItemHolder holder;

    public ReturnOrderAdapter(Context context, List<ReturnGoodsResponce.ordersData> ordsList) {
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
        this.ordsList = ordsList;
    }

    @Override
    public int getCount() {
        return ordsList.size();
    }

    @Override
    public ReturnGoodsResponce.ordersData getItem(int position) {
        return ordsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused: every call inflates a new row and builds a new holder.
        View v = layoutInflater.inflate(R.layout.return_goods_item, null);
        OrderItemHolder holder = new OrderItemHolder();
        holder.layout = (LinearLayout) v.findViewById(R.id.dynamic_layout);
        holder.orderNoView = (TextView) v.findViewById(R.id.tv_orderno);

        holder.totalPriceView = (TextView) v.findViewById(R.id.tv_total_price);

        // Prefixes the return number with a fixed label.
        holder.orderNoView.setText("退货单号：" + ordsList.get(position).getReturnNo());

        String str = String.format(context
                .getString(R.string.return_allPromotionPrice), ordsList.get(
                position).getTotalPrice());
        SpannableString ss = new SpannableString(str);

        TextAppearanceSpan oRedSpan = new TextAppearanceSpan(context,
                R.style.orderAllPriceNum);
        // The span assumes the formatted string ends with exactly one character after the price.
        // Example: a 10-character string with price "12.50" gives start 10 - 1 - 5 = 4 and end 9,
        // styling characters 4 to 8. A null price throws here.
        int start = str.length() - 1 - ordsList.get(position).getTotalPrice().length();
        int end = str.length() - 1;
        // Flag 0 sets no span behavior flags.
        ss.setSpan(oRedSpan, start, end, 0);
        holder.totalPriceView.setText(ss);

        updateGoodsView(holder.layout, ordsList.get(position));

        v.setTag(holder);
        return v;
    }

    private void updateGoodsView(LinearLayout layout,
                                 ReturnGoodsResponce.ordersData object) {
        // Clears old children so the layout always holds exactly one goods view.
        layout.removeAllViews();
        ReturnGoodsResponce.ordersGoods g = object.getGoods();

        // 添加子视图
        LinearLayout item = (LinearLayout) View.inflate(context,
                R.layout.userorder_gs_view, null);
        layout.addView(item);

        ImageView imageView1 = (ImageView) item.findViewById(R.id.imageView1);
        TextView textView1 = (TextView) item.findViewById(R.id.textView1);
        TextView textView2 = (TextView) item.findViewById(R.id.textView2);
        // Alpha 76 of 255 leaves that background at about 30 percent opacity.
        item.findViewById(R.id.txt_unsale).getBackground().setAlpha(76);
        item.findViewById(R.id.gs_line).setVisibility(View.GONE);
        textView1.setText(Util.isEmpty(g.getGoodsName()) ? "" : g.getGoodsName());
        textView1.invalidate();
        APIManager.loadUrlImage2(g.getImgUrl(), imageView1);
        // Float.valueOf throws NumberFormatException for a non-numeric price and
        // NullPointerException for null.
        textView2.setText(Util.floatTrans(Float.valueOf(g.getPrice())) + context.getString(R.string.gs_yuan));
        TextView textView3 = (TextView) item.findViewById(R.id.textView3);
        textView3.setText(g.getNum());

        // Size and color views are only made visible when their text is non-empty; otherwise they
        // keep the layout's default visibility.
        if (!TextUtils.isEmpty(g.getSkuSize())) {
            ((TextView) item.findViewById(R.id.textView8)).setVisibility(View.VISIBLE);
            ((TextView) item.findViewById(R.id.textView8)).setText(g.getSkuSize());
        }
        if (!TextUtils.isEmpty(g.getColor())) {
            ((TextView) item.findViewById(R.id.textView7)).setVisibility(View.VISIBLE);
            ((TextView) item.findViewById(R.id.textView7)).setText(g.getColor());
        }


        item.setOnClickListener(new ReturnOrderClickListener(this, object));
    }

    /**
     * Filled in getView and stored as the row tag.
     */
    static class OrderItemHolder {
        TextView orderNoView;
        TextView totalPriceView;
        LinearLayout layout;
    }

}
