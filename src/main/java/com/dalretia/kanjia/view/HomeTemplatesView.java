/*
 * Builds the home screen's template sections inside a given LinearLayout: for each template it
 * appends a title row and then an image block whose arrangement depends on the template's tType.
 * Each item's "w:h" string is scaled against the screen width from MainApp, so sizes are
 * proportional to the summed widths of the template's leading items. Every image is tagged with a
 * JumpPageData built from its item, and the shared click listener hands that tag to CommJumpPage.
 * The constructor renders everything at once.
 */
package com.dalretia.kanjia.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.HomeResponce;
import com.dalretia.kanjia.data.JumpPageData;
import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.net.APIManager;
import com.dalretia.kanjia.tool.CommJumpPage;
import com.dalretia.kanjia.tool.Util;

import java.util.ArrayList;
import java.util.List;

public class HomeTemplatesView {
	private int index = 1;
	
	/**
	 * These values pick the inflated layout and the sizing rules in getTempLayout; the size
	 * helpers compare tType against the bare numbers 0 to 5, so the two must stay equal.
	 */
	public static final int TEMPTYPE = 0;
	public static final int TEMPTYPE1 = 1;
	public static final int TEMPTYPE2 = 2;
	public static final int TEMPTYPE3 = 3;
	public static final int TEMPTYPE4 = 4;
	public static final int TEMPTYPE5 = 5;
	
	Context mActivity;
	private LinearLayout typesLayout;
	
	/**
	 * Both fields must be set before updateTemplates runs, because rendering inflates views with
	 * mActivity and adds them to typesLayout.
	 */
	public HomeTemplatesView(Context context,LinearLayout typeLayout,List<HomeResponce.Templates> list) {
		this.mActivity = context;
		this.typesLayout = typeLayout;
	    updateTemplates(list);
	}
	
	
	private View createTitleView(HomeResponce.Templates typeList) {
		LinearLayout templateLayout = (LinearLayout) View.inflate(mActivity,R.layout.home_type_title, null);
		TextView titleView = (TextView) templateLayout.findViewById(R.id.tv_title);
		titleView.setText(typeList.getTitle());
		// 8 and 0 are View.GONE and View.VISIBLE, so a null or empty title hides the text while
		// the title row itself is still added.
		int i = 8;
		if(!TextUtils.isEmpty(typeList.getTitle())){
			i = 0;
		}
		titleView.setVisibility(i);
		return templateLayout;
	}
	
	private void updateTemplates(List<HomeResponce.Templates> templatesList) {
		// Existing children are cleared first; a null list leaves the container empty.
		typesLayout.removeAllViews();
		if(templatesList != null){
			for(HomeResponce.Templates templates : templatesList){
				typesLayout.addView(createTitleView(templates));
				typesLayout.addView(getTempLayout(templates));
			}
		}
	}

	/**
	 * Only tType 0 to 5 inflate a layout. Type 0 creates one ImageView per item, while the other
	 * types size fixed image slots found in the inflated layout.
	 */
	private LinearLayout getTempLayout(HomeResponce.Templates templates) {
		LinearLayout templateLayout = null;
		int screenW = MainApp.getAppInstance().getScreenWidth();
		List<HomeResponce.ItemData> items = templates.getItems();
		int tType = templates.gettType();
		if (tType == TEMPTYPE) {
			templateLayout = (LinearLayout) View.inflate(mActivity,R.layout.home_type_item,null);
			int layoutHeight = getLayoutHeight(tType,items);
			// Example for type 0: items "375:200" and "375:200" on a 1080 screen give total width
			// 750, so each image is 1080/2 = 540 wide and 200/750*1080 = 288 high, and the row is
			// also 288 high.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenW, layoutHeight);
			int size = items.size();
			for(int j = 0;j < size;j++){
				HomeResponce.ItemData itemData = items.get(j);
				ImageView iv = new ImageView(this.mActivity);
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				int ivWidth = getIvWidth(tType,items,itemData);
				int ivHeight = getIvHeight(0,items,itemData);
				LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ivWidth, ivHeight);
				// An image load is requested when either the URL or the wh string is non-empty.
				if ((!TextUtils.isEmpty(itemData.getImgUrl())) || (!TextUtils.isEmpty(itemData.getWh()))) {
					//图片缓存
					APIManager.loadUrlImageNoIcon(itemData.getImgUrl(), iv);
				}
				templateLayout.setLayoutParams(layoutParams);
				templateLayout.addView(iv, imageParams);
				iv.setTag(pageData(itemData));
				iv.setOnClickListener(imgClik);
			}
		} else if ((tType == TEMPTYPE1)) {
			templateLayout = (LinearLayout) View.inflate(mActivity, R.layout.home_type_item1, null);
			int layoutHeight = getLayoutHeight(tType, items);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenW, layoutHeight);
			// Passing 0 yields three slots, which types 1 and 3 use. Types 2 and 4 get four slots
			// and type 5 gets five. An item list longer than the slot list fails in
			// addImageToLayout.
			List<ImageView> imageViews = initImageViewList(templateLayout,0);
			int size = items.size();
			for (int j = 0; j < size; j++) {
				HomeResponce.ItemData itemData = items.get(j);
				int comImageW = getComImageW(tType, j, items, itemData);
				// Example for type 1: "360:400", "360:200", "360:200" on a 720 screen give total
				// 720 and widths of 360. Heights are 400 and 200, and slot 2 gets 400 - 200 = 200.
				int comImageH = getComImageH(tType, j, items, itemData);
				//逐个加载图片
				addImageToLayout(itemData,comImageW,comImageH,layoutParams,imageViews,j,templateLayout);
			}
		} else if ((tType == TEMPTYPE2)) {
			templateLayout = (LinearLayout) View.inflate(mActivity,R.layout.home_type_item2, null);
			int layoutHeight = getLayoutHeight(tType,items);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenW, layoutHeight);
			List<ImageView> imageViews = initImageViewList(templateLayout,4);
			int size = items.size();
			for (int j = 0; j < size; j++) {
				HomeResponce.ItemData itemData = items.get(j);
				int comImageW = getComImageW(tType, j, items, itemData);
				// Here the computed width is passed as the position argument. getComImageH checks
				// position only for types 1 and 3, so types 2 and 4 always take its getIvHeight(1,
				// ...) branch.
				int comImageH = getComImageH(tType, comImageW, items, itemData);
				addImageToLayout(itemData,comImageW,comImageH,layoutParams,imageViews,j,templateLayout);
			}
		} else if ((tType == TEMPTYPE3)){
			templateLayout = (LinearLayout) View.inflate(mActivity, R.layout.home_type_item3,null);
			int layoutHeight = getLayoutHeight(tType,items);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenW, layoutHeight);
			List<ImageView> imageViews = initImageViewList(templateLayout,0);
			int size =  items.size();
			for (int j = 0; j < size; j++) {
				HomeResponce.ItemData itemData = items.get(j);
				int comImageW = getComImageW(tType, j, items, itemData);
				int comImageH = getComImageH(tType, j, items, itemData);
				addImageToLayout(itemData, comImageW, comImageH, layoutParams, imageViews, j, templateLayout);
			}
		} else if ((tType == TEMPTYPE4)){
			templateLayout = (LinearLayout) View.inflate(mActivity, R.layout.home_type_item4,null);
			int layoutHeight = getLayoutHeight(tType,items);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenW, layoutHeight);
			List<ImageView> imageViews = initImageViewList(templateLayout, 4);
			int size =  items.size();
			for (int j = 0; j < size; j++) {
				HomeResponce.ItemData itemData = items.get(j);
				int comImageW = getComImageW(tType, j, items, itemData);
				int comImageH = getComImageH(tType, comImageW, items, itemData);
				addImageToLayout(itemData, comImageW, comImageH, layoutParams, imageViews, j, templateLayout);
			}
		} else if ((tType == TEMPTYPE5 )){
			templateLayout = (LinearLayout) View.inflate(mActivity, R.layout.home_type_item5, null);
			int layoutHeight = getLayoutHeight(tType,items);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenW, layoutHeight);
			List<ImageView> imageViews = initImageViewList(templateLayout, 5);
			int size =  items.size();
			for (int j = 0; j < size; j++) {
				HomeResponce.ItemData itemData = items.get(j);
				int comImageW = getComImageW(tType, j, items, itemData);
				int comImageH = getComImageH(tType, j, items, itemData);
				addImageToLayout(itemData, comImageW, comImageH, layoutParams, imageViews, j, templateLayout);
			}
		}
		
		templateLayout.setOnClickListener(imgClik);
		return templateLayout;
	}
	
	/**
	 * tType here is a slot-count threshold, not a template type: below 4 it returns slots 1 to 3,
	 * 4 adds slot 4, and 5 or more adds slot 5.
	 */
	private List<ImageView> initImageViewList(View view,int tType) {
		ImageView img1 = (ImageView) view.findViewById(R.id.type_img1);
		ImageView img2 = (ImageView) view.findViewById(R.id.type_img2);
		ImageView img3 = (ImageView) view.findViewById(R.id.type_img3);
		ImageView img4 = (ImageView) view.findViewById(R.id.type_img4);
		ImageView img5 = (ImageView) view.findViewById(R.id.type_img5);
		List<ImageView> imageViews = new ArrayList<ImageView>();
		imageViews.add(img1);
		imageViews.add(img2);
		imageViews.add(img3);
		if (tType >= 4) {
			imageViews.add(img4);
		}
		if (tType >= 5){
			imageViews.add(img5);
		}
		return imageViews;
	}
	
	/**
	 * The container's layout params are reapplied on every call with the same value; the slot at
	 * position receives the size, the tag and the click listener.
	 */
	private void addImageToLayout(HomeResponce.ItemData itemData, int width, int height,LinearLayout.LayoutParams layoutParams, List<ImageView> imageViewList, int position, LinearLayout templateLayout) {
		LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(width, height);
		if ((!TextUtils.isEmpty(itemData.getImgUrl())) || (!TextUtils.isEmpty(itemData.getWh()))){
			APIManager.loadUrlImageNoIcon(itemData.getImgUrl(),imageViewList.get(position));
		}
		templateLayout.setLayoutParams(layoutParams);
		ImageView imageView = (ImageView)imageViewList.get(position);
		imageView.setLayoutParams(imageParams);
		imageView.setTag(pageData(itemData));
		imageView.setOnClickListener(imgClik);
	}
	
	//计算针对的宽度
	private int getComImageW(int type,int position,List<HomeResponce.ItemData> list,HomeResponce.ItemData itemData) {
		int i = 0;
		// For slots 2 and up of types 2 and 4, the width is computed against a copy of the list
		// without its last two items. getTotalWidth still sums the first two entries of that copy.
		if (((type == TEMPTYPE2)||(type == TEMPTYPE4)) && (position >= 2)) {
			//去掉最后两个，按剩下的图计算宽度
			i = getIvWidth(type, getDoubleItem(list, 2), itemData);
		} else {
			i = getIvWidth(type, list, itemData);
		}
		return i;
	}
	
	private int getComImageH(int type,int position,List<HomeResponce.ItemData> list,HomeResponce.ItemData itemData) {
		// Unlike the other heights, this is a raw difference of wh heights and is not scaled by
		// the screen width. For example, "360:400" and "360:200" give 200.
		if((type == TEMPTYPE1) && (position == 2)) {
			return Integer.parseInt(list.get(0).getWh().split(":")[1].toString()) - Integer.parseInt(list.get(1).getWh().split(":")[1].toString());
		} else if (type == TEMPTYPE3 && position == 2) {
			// Type 3 reverses the subtraction, item 1 minus item 0, matching getLayoutHeight,
			// which takes the row height from item 1 for this type.
			return Integer.parseInt(list.get(1).getWh().split(":")[1].toString()) - Integer.parseInt(list.get(0).getWh().split(":")[1].toString());
		} else if(type == TEMPTYPE5){
			return getIvHeight(5, list, itemData);
		} else {
			return getIvHeight(1, list, itemData);
		}
	}
	
	
	 /**
	  * The listener casts the view's tag to JumpPageData. It is shared by every image and by each
	  * template container returned from getTempLayout.
	  */
	 View.OnClickListener imgClik = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			CommJumpPage.JumpTo(mActivity, (JumpPageData) view.getTag(), null);
		}
	};
	
	//生成每个控件的数据源对象
	private JumpPageData pageData(HomeResponce.ItemData itemData) {
		// A fresh object is built for each view and stored as its tag, so clicks read the item's
		// link, type, name and URL as they were when rendered.
		JumpPageData jumpPageData = new JumpPageData();
		jumpPageData.setLinkId(itemData.getLink());
		jumpPageData.setType(itemData.getType());
		jumpPageData.setName(itemData.getName());
		jumpPageData.setImgUrl(itemData.getImgUrl());
		return jumpPageData;
	}
	
	private void testingWap(JumpPageData jumpPageData) {
		jumpPageData.setType(2);
		if (this.index == 1) {
			jumpPageData.setName("王小明测试");
			jumpPageData.setLinkId("http://m.shop.example/Text/index");
		}
		if (this.index == 2) {
			jumpPageData.setName("明日预告");
			jumpPageData.setLinkId("http://m.shop.example/BargainGoods/fristIndex");
		}
		if (this.index == 3) {
			jumpPageData.setName("名牌尖货");
			jumpPageData.setLinkId("http://192.168.30.25/wapsite/wap_web/index.php/activity/brandScreams");
		}
		
		if (this.index == 4) {
			jumpPageData.setName("今日大牌");
			jumpPageData.setLinkId("http://192.168.30.25/wapsite/wap_web/index.php/activity/bigBandnow");
		}
		if (this.index == 5) {
			jumpPageData.setName("test");
			jumpPageData.setLinkId("http://192.168.30.25/index.php/activity/testPublic");
		}
		if (this.index == 5) {
			this.index = 1;
		} else {
			this.index += 1;
		}
	}
	
	/**
	 * Removes the last size entries from a copy, leaving the caller's list unchanged. A size
	 * larger than the list throws.
	 */
	private List<HomeResponce.ItemData> getDoubleItem(List<HomeResponce.ItemData> itemData,int size) {
		List<HomeResponce.ItemData> items = new ArrayList<HomeResponce.ItemData>();
		items.addAll(itemData);
		for(int i = 0;i < size;i++){
			items.remove(items.size() - 1);
		}
		return items;
	}
	
	private int getLayoutHeight(int tType,List<HomeResponce.ItemData> items) {
		int screenWidth = MainApp.getAppInstance().getScreenWidth();
		int j = 0;
		int k = 0;
		if (tType == 0) {
			HomeResponce.ItemData localItemData = items.get(0);
			try {
				// If parsing fails, j stays 0, so a type 0 row gets height 0.
				j = Integer.parseInt(localItemData.getWh().split(":")[1]);
			} catch (Exception e) {
			}
			k = Util.floatTransInt(Float.valueOf(j) / getTotalWidth(items,tType) * screenWidth);
		} else if ((tType == 1) || (tType == 2) || (tType == 5)) {
			// With two or fewer items, height stays 0. Otherwise it is item 0's height divided by
			// the summed widths, times the screen width.
			if (items.size() > 2) {
				HomeResponce.ItemData localItemData = items.get(0);
				k = Util.floatTransInt(Integer.parseInt(localItemData.getWh().split(":")[1]) / Float.valueOf(getTotalWidth(items, tType)) * screenWidth);
			}
		} else if ((tType == 3)|| (tType == 4)) {
			if (items.size() > 2) {
				HomeResponce.ItemData localItemData = items.get(1);
				k = Util.floatTransInt(Integer.parseInt(localItemData.getWh().split(":")[1]) / Float.valueOf(getTotalWidth(items, tType)) * screenWidth);
			}
		}
		return k;
	}
	
	private int getIvWidth(int tType,List<HomeResponce.ItemData> items,HomeResponce.ItemData itemData) {
		int j = items.size();
		int screenWidth = MainApp.getAppInstance().getScreenWidth();
		if(tType == 0){
			// Type 0 splits the screen equally. Other types scale the item's own width: on a 720
			// screen with total 720, "360:…" gives 360.
			return screenWidth / j;
		} else {
			int i = getTotalWidth(items, tType);
			return Util.floatTransInt(Float.valueOf(screenWidth) / Float.valueOf(i) * Integer.parseInt(itemData.getWh().split(":")[0]));
		}
	}
	
	/**
	 * Only types 0, 1 and 5 produce a height; any other type returns 0. The total comes from
	 * getTotalWidth with the same type, so type 5 divides by three widths and type 1 by two.
	 */
	private int getIvHeight(int tType, List<HomeResponce.ItemData> items,HomeResponce.ItemData itemData) {
		int i = 0;
		int j = getTotalWidth(items, tType);
		int screenWidth = MainApp.getAppInstance().getScreenWidth();
		if (tType == 0) {
			i = Util.floatTransInt(Float.valueOf(itemData.getWh().split(":")[1]) / j * screenWidth);
		} else if ((tType == 1) || (tType == 5)){
			i = Util.floatTransInt(Float.valueOf(itemData.getWh().split(":")[1]) / j * screenWidth);
		}
		return i;
	}
	
	/**
	 * Type 0 sums every item's width, type 5 the first three, and all other types the first two.
	 * The list needs at least that many items, and each wh must start with an integer before any
	 * colon.
	 */
	private int getTotalWidth(List<HomeResponce.ItemData> items, int tType) {
		int i = 0;
		if (tType == 0) {
			for (int j = 0; j < items.size(); j++){
				i += Integer.parseInt(items.get(j).getWh().split(":")[0]);
			}
		} else if (tType == 5){
			for (int j = 0; j < 3; j++){
				i += Integer.parseInt(items.get(j).getWh().split(":")[0]);
			}
		} else {
			for (int j = 0; j < 2; j++){
				i += Integer.parseInt(items.get(j).getWh().split(":")[0]);
			}
		}
		return i;
	}
	

}
