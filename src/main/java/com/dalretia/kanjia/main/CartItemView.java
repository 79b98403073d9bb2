/*
 * Builds one cart row for a goods spec. The constructor looks up the stored cart entry for the
 * goods id and spec id and, only if one exists, inflates the row and fills image, name, unit
 * price, low-stock label, size, color and quantity from that entry and the norms data. The row's
 * listeners receive this object, and selection, count and delete changes go back through
 * CartItemCallback together with the owning CartSpecialView, the special id and the goodsSpecId
 * key. When no cart entry is found the constructor returns early, so view, item and every widget
 * field stay null and callers need to check view before using the row.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.GoodsData;
import com.dalretia.kanjia.data.DataGoodsNorms;
import com.dalretia.kanjia.data.OrderItem;
import com.dalretia.kanjia.net.APIManager;
import com.dalretia.kanjia.tool.Util;

/**
 * Wraps the view of a single goods row in the cart.
 */
public class CartItemView {

    TextView tv_color, tv_size, tvPrice, tvNum, tv_num, edit;
    ImageView imgCheck;
    public View view;
    Context ctx;
    CartItemCallback itemCallback;
    DataGoodsNorms norm;
    OrderItem item;
    public CartSpecialView specialView;
    public String specialId;
    /**
     * Key made by joining the goods id and spec id with no separator, e.g. goods_id 12 and specId
     * 3 give "123"; it is passed with every callback so the receiver can identify the row.
     */
    public String goodsSpecId = "";

    /**
     * Stock at or below this count shows the low-stock label: 5 shows it, 6 hides it.
     */
    private static final int STOCK_NUM = 5;

    public CartItemView(Context ctx, DataGoodsNorms norm, CartItemCallback itemCallback, CartSpecialView specialView, String specialId) {
        this.specialId = specialId;
        this.specialView = specialView;
        this.goodsSpecId = String.valueOf(norm.goods_id) + norm.specId;
        this.ctx = ctx;
        this.itemCallback = itemCallback;
        this.norm = norm;
        // A null result means the spec is not in the stored cart, and no view is built.
        this.item = MainApp.getDbCartGoodsBean(norm.goods_id, norm.specId);
        if (item == null) {
            return;
        }
        view = View.inflate(ctx, R.layout.cart_item, null);
        // The tag lets code that only holds the inflated View get back to this CartItemView.
        view.setTag(this);
        view.setOnClickListener(new GoToGoodsDetailClickListener(this));

        // Passed only to the decrease listener below.
        int buydownNum = norm.buydown_num;
        APIManager.loadUrlImage(item.gsImgSmallUrl, (ImageView) view.findViewById(R.id.imageView1));

        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_name.setText(norm.goods_name);

        tvPrice = (TextView) view.findViewById(R.id.tv_price);
        // setPriceText does not use the num argument, so the row shows the unit price of the
        // chosen spec, not price times quantity.
        setPriceText(tvPrice, this.norm.getPrice(item.specId), item.num);

        imgCheck = (ImageView) view.findViewById(R.id.checkbox1);
        imgCheck.setImageResource(item.isSele ? R.drawable.cart_item_select_press : R.drawable.cart_item_select);

        tv_color = (TextView) view.findViewById(R.id.textView_color);
        tv_size = (TextView) view.findViewById(R.id.textView_size);

        TextView stockTv = (TextView) view.findViewById(R.id.stock_tv);
        // INVISIBLE rather than GONE keeps the label's space in the layout when stock is above the
        // threshold.
        if (norm.stock_num <= STOCK_NUM) {
            stockTv.setVisibility(View.VISIBLE);
        } else {
            stockTv.setVisibility(View.INVISIBLE);
        }

        // The size line is filled only when the norms list sizes, and is hidden when the chosen
        // spec has no size text; otherwise it keeps its layout default.
        if (norm.sizes != null && norm.sizes.length > 0) {
            tv_size.setText(ctx.getString(R.string.order_size) + this.norm.getSize(item.specId));
            tv_size.setVisibility(Util.isEmpty(norm.getSize(item.specId)) ? View.GONE : View.VISIBLE);
        }
        if (norm.colors != null && norm.colors.length > 0) {
            tv_color.setText(ctx.getString(R.string.order_color) + this.norm.getColor(item.specId));
            tv_color.setVisibility(Util.isEmpty(this.norm.getColor(item.specId)) ? View.GONE : View.VISIBLE);
        }
        if (Util.isEmpty(norm.getSize(item.specId)) && Util.isEmpty(norm.getColor(item.specId))) {
        }

        imgCheck.setOnClickListener(new CheckItemClickListener(this));

        edit = (TextView) view.findViewById(R.id.editText1);
        edit.setText(String.valueOf(item.num));
        edit.setOnKeyListener(null);

        view.findViewById(R.id.button1).setOnClickListener(new DecreaseNumClickListener(this, buydownNum));
        view.findViewById(R.id.button2).setOnClickListener(new IncreaseNumClickListener(this));
        view.findViewById(R.id.btn_del).setOnClickListener(new ShowDialogClickListener(this));
    }

    /**
     * Builds "￥" followed by Util.floatTrans(price); since the sign is the first character, index
     * is 0 and the 11dp span covers only the sign, e.g. a price of 9.9 shows a small sign and
     * digits at the TextView's own size.
     */
    void setPriceText(TextView view, float price, int num) {
        if (view != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("￥").append(Util.floatTrans(price));
            int index = sb.indexOf("￥");
            SpannableStringBuilder style = new SpannableStringBuilder(sb.toString());
            boolean dip = true;
            style.setSpan(new AbsoluteSizeSpan(11, dip), 0, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(style);
        }
    }

    /**
     * Passing true shows line_short and hides line_bot; false does the reverse.
     */
    public void setSpecLine(boolean visible) {
        View separateLine = view.findViewById(R.id.line_bot);
        separateLine.setVisibility(visible ? View.GONE : View.VISIBLE);
        View shortLine = view.findViewById(R.id.line_short);
        shortLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Passing true hides line_bot and false shows it; line_short is not touched.
     */
    public void setSeparateLine(boolean visible) {
        View separateLine = view.findViewById(R.id.line_bot);
        separateLine.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    void setSizeText(TextView view, String text) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            view.setText(String.format(ctx.getString(R.string.order_size2), text));
        }
    }

    void setColorText(TextView view, String text) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            view.setText(String.format(ctx.getString(R.string.order_color2), text));
        }
    }

    /**
     * Only notifies the callback; the total itself is computed by the receiver, which can call
     * getItemPrice on this row.
     */
    void countAllPrice() {
        if (itemCallback != null) {
            itemCallback.onCountChanged(specialView, specialId, this, goodsSpecId);
        }
    }

    /**
     * Updates the flag and icon only, without callbacks, unlike updateIsCheck.
     */
    public void updateIsSele(boolean isSele) {
        item.isSele = isSele;
        if (item.isSele) {
            imgCheck.setImageResource(R.drawable.cart_item_select_press);
        } else {
            imgCheck.setImageResource(R.drawable.cart_item_select);
        }
    }

    /**
     * Expects item.isSele to be already changed by the caller; it redraws the icon, then reports
     * onItemChecked before onCountChanged.
     */
    public void updateIsCheck() {
        if (item.isSele) {
            imgCheck.setImageResource(R.drawable.cart_item_select_press);
        } else {
            imgCheck.setImageResource(R.drawable.cart_item_select);
        }
        if (itemCallback != null) {
            itemCallback.onItemChecked(item);
        }
        countAllPrice();
    }

    /**
     * Unit price of the chosen spec times quantity, e.g. 9.9 × 3 = 29.7, computed in float.
     */
    public float getItemPrice() {
        return norm.getPrice(item.specId) * item.num;
    }

    void showDialog() {
        if (itemCallback != null) {
            itemCallback.onShowDialog(specialView, specialId, this, goodsSpecId);
        }
    }

    /**
     * Overwrites the stock in the shared norm object and reapplies the same at-or-below-5 rule as
     * the constructor.
     */
    public void updateGoodsStockNum(GoodsData goodsData) {
        norm.stock_num = goodsData.getStocknum();
        TextView stockTv = (TextView) view.findViewById(R.id.stock_tv);
        if (norm.stock_num <= STOCK_NUM) {
            stockTv.setVisibility(View.VISIBLE);
        } else {
            stockTv.setVisibility(View.INVISIBLE);
        }
    }

    interface CartItemCallback {
        public boolean isEditing();

        public void onItemChecked(OrderItem item);

        public void onCountChanged(CartSpecialView specialView, String specialId, CartItemView itemView, String goodsSpecId);

        public void onShowDialog(CartSpecialView specialView, String specialId, CartItemView itemView, String goodsSpecId);

        public void onDataChanged();
    }

}
