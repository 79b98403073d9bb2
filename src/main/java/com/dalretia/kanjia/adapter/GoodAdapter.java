/*
 * Binds DataGoods products to cells showing an image, a title, prices, a stock marker and a
 * discount label. Cells alternate between two view types by position parity, and each type gets
 * padding on a different side. rebuildView decides how much of a passed-in cell to redo by
 * comparing the item stored in the cell's tag. If the tag holds the same object, nothing is
 * redone. If it holds an item with the same gsSaleType, only the content is rebound through
 * setView. Otherwise initView inflates a new cell. The constructor sizes the image area from the
 * screen width once.
 */
package com.dalretia.kanjia.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.dalretia.kanjia.R;
import com.dalretia.kanjia.data.DataGoods;
import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.net.APIManager;
import com.dalretia.kanjia.tool.Util;

import java.util.List;

public class GoodAdapter extends ImageLoaderAdapter {
    private static final String TAG = GoodAdapter.class.getSimpleName();

    protected Context context;
    protected List<DataGoods> goods;
    /**
     * Gap in pixels, 5dp converted by Util.dip2px. It is applied to the bottom of every cell and
     * to the left or right side depending on parity.
     */
    protected int padding;
    /**
     * When true, the discount label shows the bargain price instead of the formatted discount
     * text.
     */
    private boolean mFlash;

    public GoodAdapter(Context context, List<DataGoods> goods, boolean flash) {
        this(context, goods);
        this.mFlash = flash;
    }

    public GoodAdapter(Context context, List<DataGoods> goods) {
        this.context = context;
        this.goods = goods;
        padding = Util.dip2px(context, 5);
        int offset = Util.dip2px(this.context, 15);
        // The cell width is half the screen minus a 15dp offset. The two heights scale that width
        // by the inherited ratios hh_ww and hh_ww_f. For example, a 1080px screen with a 45px
        // offset gives gsw = 540 - 45 = 495.
        gsw = MainApp.getAppInstance().getScreenWidth() / 2 - offset;
        gs_height = (int) ((MainApp.getAppInstance().getScreenWidth() / 2 - offset) * hh_ww);
        gs_height_f = (int) ((MainApp.getAppInstance().getScreenWidth() / 2 - offset) * hh_ww_f);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public void refresh() {
        super.notifyDataSetChanged();
    }

    public void loadMore() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Even and odd positions are separate view types, so a recycled cell keeps the side
        // padding that initView set for its parity.
        return position % 2;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View rebuildView(int position, View convertView, ViewGroup parent) {
        DataGoods item = goods.get(position);
        // convertView must be non-null here, because its tag is read without a check.
        if (convertView.getTag() instanceof DataGoods) {
            DataGoods oldItem = (DataGoods) convertView.getTag();
            if (oldItem == item) {
                return convertView;
            }
            // An item of the same sale type can reuse the existing layout and padding, so only the
            // content is rebound.
            if (oldItem.gsSaleType == item.gsSaleType) {
                setView(convertView, item);
                return convertView;
            }
        }
        // Any other case inflates a new view; the passed-in convertView is not reused.
        return initView(position, convertView, parent);
    }

    void setView(View convertView, DataGoods item) {

        setGmItem(convertView, item, false);
        // The tag records which item this view shows, and rebuildView compares against it later.
        convertView.setTag(item);
    }

    public View initView(int position, View convertView, ViewGroup parent) {
        DataGoods good = (DataGoods) goods.get(position);

        View view = null;

        int type = position % 2;
        view = View.inflate(context, R.layout.goods_item, null);

        if (!Util.isEmpty(good.flashPrice)) {
            view.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
        } else {
            view.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
        }
        // Even positions get left and bottom padding, and odd positions get right and bottom
        // padding.
        if (type == 0) {
            view.setPadding(padding, 0, 0, padding);
        } else {
            view.setPadding(0, 0, padding, padding);
        }
        setGmItem(view, good, true);
        view.setTag(good);


        return view;
    }

    /**
     * The size span runs from the start of the text through the first "￥". For "￥12.5", rmb is 0,
     * so only the symbol is resized. The text is expected to contain "￥"; without one, the span
     * would be zero-length.
     */
    private void setTextViewSpannabel(TextView textView, String s, int textSize) {
        if (Util.isEmpty(s)) {
            textView.setText("");
        } else {
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(s);
            int rmb = s.indexOf("￥");
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textSize, true);
            spanBuilder.setSpan(sizeSpan, 0, rmb + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spanBuilder);
        }
    }

    /**
     * Builds "砍后￥" followed by s, sets the "￥" at index 2 to 9sp and sets s to textSize sp, while
     * the prefix keeps the default size. For s = "30", the symbol covers index 2 to 3 and "30"
     * covers index 3 to 5.
     */
    private void setBaTextViewSpannabel(TextView textView, String s, int textSize) {
        if (Util.isEmpty(s)) {
            textView.setText("");
        } else {
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder("砍后￥");
            spanBuilder.append(s);
            int rmb = spanBuilder.toString().indexOf("￥");
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(9, true);
            spanBuilder.setSpan(sizeSpan, rmb, rmb + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            sizeSpan = new AbsoluteSizeSpan(textSize, true);
            spanBuilder.setSpan(sizeSpan, rmb + 1, rmb + 1 + s.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spanBuilder);
        }
    }

    /**
     * Same as the sized version above, but the span through the first "￥" is fixed at 8sp.
     */
    private void setTextViewSpannabel(TextView textView, String s) {
        if (Util.isEmpty(s)) {
            textView.setText("");
        } else {
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(s);
            int rmb = s.indexOf("￥");
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(8, true);
            spanBuilder.setSpan(sizeSpan, 0, rmb + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spanBuilder);
        }
    }

    private void setGmItem(View convertView, DataGoods item, boolean isNewView) {
        if (!Util.isEmpty(item.flashPrice)) {
            ((TextView) convertView.findViewById(R.id.flash_label_tv)).setText(item.flashPrice);
            ((TextView) convertView.findViewById(R.id.flash_label_tv)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) convertView.findViewById(R.id.flash_label_tv)).setVisibility(View.INVISIBLE);
        }

        ((TextView) convertView.findViewById(R.id.title)).setText(item.gsName);

        // The sold-out marker shows when the stock count is zero or less.
        convertView.findViewById(R.id.sale_new).setVisibility(
                item.gsStockNum > 0 ? View.INVISIBLE : View.VISIBLE);

        // The high price is prefixed with "￥" so the sized span covers just that symbol.
        setTextViewSpannabel((TextView) convertView.findViewById(R.id.shop_price), "￥"
                + Util.floatTrans(item.gsHighPrice), 9);
        setTextViewSpannabel((TextView) convertView.findViewById(R.id.market_price), item.cutPrice);

        LinearLayout gs_iv_layout = (LinearLayout) convertView.findViewById(R.id.gs_iv_layout);
        PorterShapeImageView image = (PorterShapeImageView) convertView
                .findViewById(R.id.imageView);
        // The image container fills the width and is gsw tall, the cell width computed in the
        // constructor.
        gs_iv_layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                gsw));
        if (item.gsImgUrl2 != null) {
            APIManager.loadUrlImage(item.gsImgUrl2, image);
        }

        ImageView ivLabel = (ImageView) gs_iv_layout.findViewById(R.id.goods_label);
        if (!Util.isEmpty(item.iconLabel)) {
            ivLabel.setVisibility(View.VISIBLE);
            APIManager.loadUrlImage3(item.iconLabel, ivLabel);
        } else {
            ivLabel.setVisibility(View.GONE);
        }

        // Highlights the first occurrence of key in red by wrapping it in a font tag and parsing
        // the whole title with Html.fromHtml. For gsName "red apple" and key "apple", keywordStart
        // is 4 and keywordEnd is 5, which gives "red <font color=#FF0000>apple</font>".
        if (item.key != null && item.gsName.contains(item.key)) {
            int keywordStart = item.gsName.indexOf(item.key);
            // keywordEnd holds the key's length, not an end index; the end is keywordStart +
            // keywordEnd.
            int keywordEnd = item.key.length();
            Spanned title = Html.fromHtml(item.gsName.substring(0, keywordStart) + "<font color=#FF0000>"
                    + item.gsName.substring(keywordStart, keywordStart + keywordEnd) + "</font>"
                    + item.gsName.substring(keywordStart + keywordEnd, item.gsName.length()));
            ((TextView) convertView.findViewById(R.id.title)).setText(title);
        }

        TextView textView5 = ((TextView) convertView.findViewById(R.id.textView5));
        // Order of choice: a non-empty subtractPrice wins, then a non-empty gsDiscount, shown as
        // the bargain price in flash mode or as the formatted discount otherwise. With neither,
        // the label is hidden but keeps its space.
        if (item.subtractPrice != null && item.subtractPrice.length() > 0) {
            textView5.setVisibility(View.VISIBLE);
            textView5.setText(context.getString(R.string.gs_again_discount) + item.subtractPrice);
        } else if (!TextUtils.isEmpty(item.gsDiscount)) {
            textView5.setVisibility(View.VISIBLE);
            if (mFlash) {
                setBaTextViewSpannabel(textView5, item.bargainPrice, 19);
            } else {
                String discount = String.format(context.getString(R.string.gs_numzhe), item.gsDiscount);
                textView5.setText(discount);
            }
        } else {
            textView5.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public List dataProvider() {
        return goods;
    }

    public Context getContext() {
        return context;
    }
}
