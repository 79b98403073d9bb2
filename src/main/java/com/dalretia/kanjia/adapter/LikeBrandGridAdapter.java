/*
 * A grid adapter for liked brands. Each cell shows a brand icon, a like button, and a progress bar
 * of the like count against its maximum. Tapping the icon opens SpecialGoodsActivity for either
 * the brand's special or the brand itself. Tapping the like button sends users who are not logged
 * in to LoginActivity. Logged-in users on an unliked brand send a GET like request, and on the
 * first ever like a push-notice dialog is shown through the FragmentManager passed to the
 * constructor. When isFromMyLikeBrandActivity is true, every row is drawn in the liked style and
 * like taps do nothing.
 */
package com.dalretia.kanjia.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.BaseBean;
import com.dalretia.kanjia.bean.BrandData;
import com.dalretia.kanjia.main.LoginActivity;
import com.dalretia.kanjia.main.SpecialGoodsActivity;
import com.dalretia.kanjia.main.UIHelper;
import com.dalretia.kanjia.net.APIManager;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.ui.AlertDialogFragment;
import com.dalretia.kanjia.util.SharedSetting;

import java.util.List;

public class LikeBrandGridAdapter extends BaseAdapter {


    private List<BrandData> brandList;

    private FragmentManager fragmentManager;

    private boolean isFromMyLikeBrandActivity = false;

    public LikeBrandGridAdapter(Context context, List<BrandData> brandList,
                                FragmentManager fragmentManager, boolean isFromMyLikeBrandActivity) {
        mContext = context;
        this.brandList = brandList;
        this.fragmentManager = fragmentManager;
        this.isFromMyLikeBrandActivity = isFromMyLikeBrandActivity;
    }

    /**
     * This only swaps the reference. The caller must call notifyDataSetChanged for the grid to
     * redraw.
     */
    public void setData(List<BrandData> brandList) {
        this.brandList = brandList;
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid. getItem has no such guard and expects a non-null list
        // and a valid position.
        return brandList == null ? 0 : brandList.size();
    }

    @Override
    public BrandData getItem(int position) {
        return brandList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View rowView, ViewGroup parent) {

        ViewHolder holder = null;

        if (rowView == null) {
            // Row views are inflated only when there is no recycled view. The holder is stored in
            // the view's tag so later binds skip the findViewById lookups.
            rowView = LayoutInflater.from(mContext).inflate(R.layout.like_brand_item, null);

            holder = new ViewHolder();
            holder.iconView = (ImageView) rowView.findViewById(R.id.img_iv);
            holder.progressBar = (ProgressBar) rowView.findViewById(R.id.pb);
            holder.likeTextView = (TextView) rowView.findViewById(R.id.like_tv);
            rowView.setTag(holder);

        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        final BrandData brand = getItem(position);

        holder.iconView.setLayoutParams(UIHelper.getLikeBrandPicHeight());

        // The icon load is skipped when the ImageView's tag string already equals this brand's
        // icon URL, so a recycled cell showing the same icon is not reloaded.
        if(holder.iconView.getTag() == null || !holder.iconView.getTag().toString().equals(brand.getBrandIcon())) {
            APIManager.loadUrlImage(brand.getBrandIcon(), holder.iconView,
                    ImageView.ScaleType.CENTER_INSIDE);
        }


        // A new listener is built on every bind. It copies this position's brand fields now, so a
        // recycled cell never opens the brand it showed before.
        holder.iconView.setOnClickListener(new BrandClickListener(position));

        Drawable drawable = null;

        // The look is chosen in layers. This block picks liked or unliked, and the block below
        // overrides it when the brand is down or full. For example, a brand that is not liked, not
        // down, with likeNum 10 and max 10 ends as "满赞" with the bar GONE. A down brand shows
        // "砍价中" whatever its counts are.
        if (!brand.isLike() && !isFromMyLikeBrandActivity) {

            drawable = mContext.getResources().getDrawable(R.drawable.good_n);
            holder.likeTextView.setText("点赞");
            holder.likeTextView.setTextColor(Color.parseColor("#3b0303"));
            holder.progressBar.setVisibility(ProgressBar.VISIBLE);
            holder.progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.like_brand_pb_horizontal));

        } else {
            drawable = mContext.getResources().getDrawable(R.drawable.good_h);
            holder.likeTextView.setText("已赞");
            holder.likeTextView.setTextColor(Color.parseColor("#999999"));
            holder.progressBar.setVisibility(ProgressBar.VISIBLE);
            holder.progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.like_brand_pb_horizontal_full));
        }


        if(brand.getIsDown()) {

            drawable = mContext.getResources().getDrawable(R.drawable.down);
            holder.likeTextView.setText("砍价中");
            holder.likeTextView.setTextColor(Color.parseColor("#fa6f5b"));
            holder.progressBar.setVisibility(ProgressBar.INVISIBLE);
            holder.progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.like_brand_pb_horizontal));

        } else if (brand.getLikeNum().intValue() >= brand.getMax().intValue()) {

            drawable = mContext.getResources().getDrawable(R.drawable.collection_full);
            holder.likeTextView.setText("满赞");
            holder.likeTextView.setTextColor(Color.parseColor("#fa6f5b"));
            holder.progressBar.setVisibility(ProgressBar.GONE);
            holder.progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.like_brand_pb_horizontal));
        }

        // setCompoundDrawables draws with the bounds exactly as set, so they are set to the
        // drawable's minimum size first. Every branch above assigns drawable, so it is non-null
        // here.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        holder.likeTextView.setCompoundDrawables(drawable, null, null, null);
        holder.likeTextView.setOnClickListener(new LikeClickListener(position));

        // getMax() and getLikeNum() must be non-null, because unboxing or intValue() on null
        // throws. The bar's range is taken from the brand on each bind, because recycled cells
        // keep the previous brand's values.
        holder.progressBar.setMax(brand.getMax());
        holder.progressBar.setProgress(brand.getLikeNum().intValue());

        return rowView;
    }


    static class ViewHolder {

        ImageView iconView;
        ProgressBar progressBar;
        TextView likeTextView;
    }

    private class BrandClickListener implements View.OnClickListener {

        String brandId;
        String brandName;
        String specialId;

        public BrandClickListener(int position) {

            // The brand's identity is captured when the listener is built during getView, not when
            // it is clicked.
            final BrandData brand = getItem(position);
            this.brandId = brand.getBrandId();
            this.brandName = brand.getBrandName();
            this.specialId = brand.getSpecialId();
        }

        @Override
        public void onClick(View v) {
            Intent intent = null;
            // A non-empty specialId opens the special, with isBrand false and gsId set to
            // specialId. Otherwise the brand opens, with isBrand true, gsId set to brandId and the
            // brand name as title.
            if(!Util.isEmpty(specialId)) {
                intent = new Intent(mContext, SpecialGoodsActivity.class);
                intent.putExtra("fromType", "聚赞");
                intent.putExtra("SpecialGoodsActivity_isBrand", false);
                intent.putExtra("SpecialGoodsActivity_gsId", specialId);

            } else {
                intent = new Intent(mContext, SpecialGoodsActivity.class);
                intent.putExtra("fromType", "聚赞");
                intent.putExtra("SpecialGoodsActivity_isBrand", true);
                intent.putExtra("SpecialGoodsActivity_gsId", brandId);
                intent.putExtra("SpecialGoodsActivity_title", brandName);
            }


            mContext.startActivity(intent);
        }
    }

    /**
     * action is set to "add" only when the brand is unliked at bind time. onClick sends a request
     * only while the brand is still unliked.
     */
    class LikeClickListener implements View.OnClickListener {

        final LikeBrandGridAdapter adapter = LikeBrandGridAdapter.this;
        BrandData brand;
        String action;

        public LikeClickListener(int position) {
            brand = getItem(position);
            if (!brand.isLike()) {
                action = "add";
            }
        }

        @Override
        public void onClick(View v) {
            // 从我的聚赞进入时不处理点赞
            if (isFromMyLikeBrandActivity) {
            } else {
                // 检测是否已经登录
                if (!Util.getLoginStatus(mContext)) {
                    // The "type" extra of 1 is passed to LoginActivity unchanged.
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("type", 1);
                    mContext.startActivity(intent);

                } else {

                    if (brand.isLike()) {

                        Toast.makeText(mContext, R.string.brand_like_hint, Toast.LENGTH_SHORT).show();
                    } else {

                        // 第一次点赞时弹出“开启推送”的提示
                        if (!SharedSetting.isShowBrand(mContext)) {
                            // The flag is stored before the dialog is shown, so the push notice
                            // appears on the first like only, even if the request then fails.
                            SharedSetting.setShowBrand(mContext, true);
                            showNoticeDialog();
                        }

                        // Builds HOST + "m=brand&a=" + action + "&brand_id=" + id. For example, a
                        // brand id of 42 gives HOST followed by "m=brand&a=add&brand_id=42".
                        StringBuffer sb = new StringBuffer();
                        sb.append(JsonRequest.HOST).append("m=brand&a=")
                                .append(action).append("&brand_id=")
                                .append(brand.getBrandId());
                        String url = sb.toString();
                        // The response is handed to LikeResponseHandler together with this
                        // listener, which also exposes the brand and the adapter to it.
                        JsonRequest.get(mContext, url,
                                new LikeResponseHandler(this, mContext, BaseBean.class));
                    }
                }
            }
        }
    }

    public ImageLoadingListener imageLoadingListener = new LikeBrandImageListener(
            this);

    /**
     * Shown through the FragmentManager given to the constructor, under the fragment tag
     * "likeBrand".
     */
    private void showNoticeDialog() {

        AlertDialogFragment dialogFragment = AlertDialogFragment
                .newInstance(2.0f);
        dialogFragment.setTitleName("开启推送");
        dialogFragment.setHintContent("第一时间获取品牌砍价消息");
        dialogFragment.show(fragmentManager, "likeBrand");
    }

    /**
     * Set only in the constructor. It is used for inflation, resources, toasts and starting
     * activities.
     */
    Context mContext;
}
