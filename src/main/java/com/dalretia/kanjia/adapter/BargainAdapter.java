/*
 * Lists bargain goods, showing each item's name, price, info text, image and a minutes:seconds
 * countdown. The constructor passes this adapter to MainApp.refreshBargainTime through a
 * BargainTimerCallback, so the countdown refresh starts as soon as the adapter exists. Each
 * BargainViewHolder attaches one BargainShareClickListener when it is created, and the clicked row
 * is found through the share button's tag. Callers can register a BargainEmptyListener, which is
 * kept in mOnBargainEmptyListener.
 */
package com.dalretia.kanjia.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.BargainBean;
import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.net.APIManager;

import java.util.List;

public class BargainAdapter extends CommonAdapter<BargainBean> {

	// 砍价结束的监听器
	public interface BargainEmptyListener{
		void execute();
	}
	public void setOnBargainEmptyListener(BargainEmptyListener listener){
		mOnBargainEmptyListener = listener;
	}
	
	BargainEmptyListener mOnBargainEmptyListener;
	
	public BargainAdapter(Context context, List<BargainBean> data) {
		super(context, data);
		
		computingTime();
	}
	
	private void computingTime() {
		MainApp.getAppInstance().refreshBargainTime(new BargainTimerCallback(this));
	}

	@Override
	public View buildConvertView(LayoutInflater inflater, int position) {
		return View.inflate(context, R.layout.bargain_item, null);
	}

	@Override
	public Object buildHolder(View convertView, int position) {
		BargainViewHolder mHolder = new BargainViewHolder(convertView) ;
		return mHolder;
	}

	@Override
	public void bindViewData(Object holder, List<BargainBean> list, int position) {
		BargainViewHolder mHolder = (BargainViewHolder)holder;
		BargainBean bean = (BargainBean) getItem(position);
		mHolder.nameText.setText(bean.getGoodsName());
		// The holder and its listener outlive a single position, so the tag is refreshed on every
		// bind to name the row the button now shows.
		mHolder.shareButton.setTag(position);
		setTextViewSpannabel(mHolder.priceText, bean);
		mHolder.infoText.setText(bean.getBargainInfo());
		setTimeText(mHolder, bean.getBargainTime());
		
		APIManager.loadUrlImageBargain(bean.getImageUrl(), mHolder.goodsImage);
		
	}

	/**
	 * 设置时间
	 * @param holder 
	 * @param time
	 */
	public void setTimeText(BargainViewHolder holder, long time) {
		// time为0 所有显示0
		if (time <= 0) {
			holder.minutesText.setText("00");
			holder.secondsText.setText("00");
		}else {// time不为0 把秒转成分和秒
			// Converts seconds to minutes and seconds. For example, 125 gives 2 and 5, shown as
			// "02" and "05". Minutes are not capped, so 3725 gives "62" and "05".
			long mm = time/60;
			long ss = time%60;
			
			holder.minutesText.setText(appendValue(mm));
			holder.secondsText.setText(appendValue(ss));
		}
	}
	
	/**
	 * 追加字符
	 * @param value 当前十进制是个位
	 * @return String....
	 */
	private String appendValue(long value){
		// Pads single digits with a leading zero, so 5 becomes "05" and 0 becomes "00". Values of
		// 10 or more are shown unchanged.
		if(value < 10){
			return "0"+value;
		}else{
			return String.valueOf(value);
		}
	}
	
	/**
	 * 设置一口价
	 * @param textView
	 * @param bean
	 */
	private void setTextViewSpannabel(TextView textView, BargainBean bean){
		StringBuilder builder = new StringBuilder("￥");
		builder.append(bean.getPrice());
		// The builder starts with the currency sign, so index is 0. The span therefore covers only
		// that sign: for "￥99" it sets the range 0 to 1 to 9 dip.
		int index = builder.indexOf("￥");
		SpannableStringBuilder spanable = new SpannableStringBuilder(builder.toString());
		//设置字体大小
		spanable.setSpan(new AbsoluteSizeSpan(9, true), 0, index+1, 
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(spanable);
	}
	class BargainViewHolder{
		/**
		 * Gives the share listener, which receives this holder, a way to reach the enclosing
		 * adapter.
		 */
		BargainAdapter adapter = BargainAdapter.this;
		TextView nameText;
		TextView minutesText;//分钟
		TextView secondsText;//秒
		ImageView goodsImage;
		TextView shareButton;
		TextView infoText;
		TextView priceText;
		public BargainViewHolder(View parent){
			nameText = (TextView)parent.findViewById(R.id.name);
			minutesText = (TextView)parent.findViewById(R.id.time_mm_tv);
			secondsText = (TextView)parent.findViewById(R.id.time_ss_tv);
			goodsImage = (ImageView)parent.findViewById(R.id.goods_image);
			shareButton = (TextView)parent.findViewById(R.id.bargin_share_tv);
			infoText = (TextView)parent.findViewById(R.id.bargain_info_tv);
			priceText = (TextView)parent.findViewById(R.id.bargain_price_tv);
			shareButton.setOnClickListener(new BargainShareClickListener(this));
		}
	}
}
