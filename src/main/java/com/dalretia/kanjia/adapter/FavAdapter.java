/*
 * Lists favourite goods using two view types. Position 0 is built taller and with more top padding
 * than the other rows. Each bind shows a shaded overlay and status text when the status matches
 * either of two labels. It also loads the thumbnail through one shared CommImageLoader and fills
 * the name, price, size and colour. isRecyleBack decides whether every row shows its delete icon.
 * Delete clicks go to a FavDeleteClickListener that is given the list and the row position.
 */
package com.dalretia.kanjia.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.data.FavData;
import com.dalretia.kanjia.data.FavInfo;
import com.dalretia.kanjia.tool.CommImageLoader;
import com.dalretia.kanjia.tool.Util;

import java.util.ArrayList;
import java.util.List;

public class FavAdapter extends CommonAdapter<FavData> {

    int flag;
    CommImageLoader imgLoad;
    FavInfo favList;
    /**
     * These views come from the caller, and bindViewData shows item_no and hides item_manage when
     * it runs with an empty list.
     */
    ImageView item_manage;
    ImageView item_no;
    /**
     * Read on every bind, so a change shows in the list after the next redraw. setIsRecyleBack
     * unboxes its argument, so passing null throws NullPointerException.
     */
    boolean isRecyleBack;

    public FavAdapter(Context context, ArrayList<FavData> allList, ImageView item_no, ImageView item_manage) {
        super(context, allList);
        this.item_no = item_no;
        this.item_manage = item_manage;
        imgLoad = new CommImageLoader(context, 66);
    }

    /**
     * Separate view types stop the ListView from reusing the first row's taller view for other
     * positions, and the reverse.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * This must match the number of distinct values from getItemViewType, which are 0 and 1.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    public Boolean getIsRecyleBack() {
        return Boolean.valueOf(this.isRecyleBack);
    }

    public void setIsRecyleBack(Boolean isRecyleBack) {
        this.isRecyleBack = isRecyleBack.booleanValue();
    }

    @Override
    public View buildConvertView(LayoutInflater inflater, int position) {

        View localView = inflater.inflate(R.layout.fav_item, null);
        int height;
        int paddingTop;
        int paddingLeft;
        AbsListView.LayoutParams localLayoutParams;
        // Position 0 is 110 dp tall with 10 dp of top padding. Other rows are 103 dp tall with 3
        // dp of top padding. Both use 13 dp of left padding.
        if (getItemViewType(position) == 0) {
            height = Util.dip2px(null, 110F);
            paddingTop = Util.dip2px(null, 10F);
            paddingLeft = Util.dip2px(null, 13F);
            // A width of -1 is the value of LayoutParams.MATCH_PARENT.
            localLayoutParams = new AbsListView.LayoutParams(-1, height);
            localView.setPadding(paddingLeft, paddingTop, 0, 0);
            localView.setLayoutParams(localLayoutParams);
        } else {
            height = Util.dip2px(null, 103F);
            paddingTop = Util.dip2px(null, 3F);
            paddingLeft = Util.dip2px(null, 13F);
            localLayoutParams = new AbsListView.LayoutParams(-1, height);
            localView.setPadding(paddingLeft, paddingTop, 0, 0);
            localView.setLayoutParams(localLayoutParams);
        }
        return localView;
    }

    @Override
    public Object buildHolder(View convertView, int position) {

        FavItemHolder holder = new FavItemHolder();
        holder.layoutContent = ((RelativeLayout) convertView.findViewById(R.id.layout_content));
        holder.imageView = ((ImageView) convertView.findViewById(R.id.imageView1));
        holder.nameText = ((TextView) convertView.findViewById(R.id.name));
        holder.bgView = convertView.findViewById(R.id.view_bg);
        holder.unsaleText = ((TextView) convertView.findViewById(R.id.view_unsale));

        holder.priceText = ((TextView) convertView.findViewById(R.id.price));
        holder.sizeText = ((TextView) convertView.findViewById(R.id.txt_size));
        holder.colorText = ((TextView) convertView.findViewById(R.id.txt_color));

        holder.deleteImage = ((ImageView) convertView.findViewById(R.id.img_delete));

        return holder;
    }

    @Override
    public void bindViewData(Object viewHolder, List<FavData> list, int position) {

        FavItemHolder holder = (FavItemHolder) viewHolder;
        FavData data = list.get(position);
        // True when the status equals either label.
        if (("已下架".equals(data.getStatus_text()))
                || ("卖光了".equals(data.getStatus_text()))) {
            holder.bgView.setVisibility(View.VISIBLE);
            // Alpha 94 out of 255 leaves the overlay mostly see-through.
            holder.bgView.getBackground().setAlpha(94);
            holder.unsaleText.setVisibility(View.VISIBLE);
            holder.unsaleText.setText(data.getStatus_text());
        } else {
            holder.bgView.setVisibility(View.GONE);
            holder.unsaleText.setVisibility(View.GONE);
        }

        if (list.size() == 0) {
            this.item_no.setVisibility(View.VISIBLE);
            this.item_manage.setVisibility(View.GONE);
        }
        String imgUrl = data.getGood_thumb();
        // An empty thumbnail URL skips loading and leaves the image view as it is. Empty names and
        // prices are handled the same way.
        if (!Util.isEmpty(imgUrl)) {
            holder.imageView.setTag(data.getGood_thumb());
            imgLoad.DisplayImage(data.getGood_thumb(), null, holder.imageView);
        }

        String name = data.getGood_name();
        if (!Util.isEmpty(name)) {
            holder.nameText.setText(data.getGood_name());
            holder.nameText.invalidate();
        }
        String price = data.getPrice();
        if (!Util.isEmpty(price)) {
            this.setTextViewSpannabel(holder.priceText, data);
        }

        holder.sizeText.setText(data.getSkuSize());
        holder.colorText.setText(data.getColor());

        // In delete mode the content layout gets 65 pixels of right padding, given in raw pixels
        // rather than converted from dp. Otherwise the padding returns to zero.
        if (isRecyleBack) {
            holder.deleteImage.setVisibility(View.VISIBLE);
            holder.layoutContent.setPadding(0, 0, 65, 0);
        } else {
            holder.deleteImage.setVisibility(View.GONE);
            holder.layoutContent.setPadding(0, 0, 0, 0);
        }

        // 删除事件=======
        holder.deleteImage.setOnClickListener(new FavDeleteClickListener(this, list, position));
    }

    /**
     * 设置一口价
     *
     * @param textView
     * @param text
     */
    private void setTextViewSpannabel(TextView textView, String text) {
        // This overload shrinks the sign to 8 dip and strikes through the rest. For "￥120", the
        // range 0 to 1 is resized and the range 1 to 4 is struck through.
        StringBuilder builder = new StringBuilder("￥");
        builder.append(text);
        SpannableStringBuilder spanable = new SpannableStringBuilder(builder);
        int index = builder.indexOf("￥");
        spanable.setSpan(new AbsoluteSizeSpan(8, true), 0, index + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置删除线
        spanable.setSpan(new StrikethroughSpan(), index + 1,
                builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spanable);
    }

    /**
     * 设置一口价
     *
     * @param textView
     * @param data
     */
    private void setTextViewSpannabel(TextView textView, FavData data) {
        // The builder starts with the currency sign, so index is 0 and only the sign is set to 12
        // dip. For a price of 59.00, the text shown is "￥59.00".
        StringBuilder builder = new StringBuilder("￥");
        builder.append(data.getPrice());
        int index = builder.indexOf("￥");
        SpannableStringBuilder spanable = new SpannableStringBuilder(builder.toString());
        // 设置字体大小
        spanable.setSpan(new AbsoluteSizeSpan(12, true), 0, index + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spanable);
    }

    /**
     * One holder is created per inflated row and kept as that row view's tag by CommonAdapter.
     */
    static class FavItemHolder {
        // 内容层
        RelativeLayout layoutContent;
        // 图片
        ImageView imageView;
        // 名称
        TextView nameText;
        // 已下 阴影
        View bgView;

        // 下架
        TextView unsaleText;

        // 堆价
        TextView priceText;
        TextView sizeText;
        TextView colorText;

        // 删除按钮
        ImageView deleteImage;

    }
}
