/*
 * Maps a link record or an external scheme link to the right screen and starts it. JumpTo picks
 * the target activity by the record's numeric type, passing its name, image URL and link id as
 * extras. Type 4 is opened as a URI through the system view action. startFromWebActivity matches
 * the scheme's host and path against string resources, and starts the goods list, goods detail or
 * promotion screen.
 */
package com.dalretia.kanjia.tool;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.SchemeBean;
import com.dalretia.kanjia.data.DataSpeciallist;
import com.dalretia.kanjia.data.JumpPageData;
import com.dalretia.kanjia.main.ClassifyActivity;
import com.dalretia.kanjia.main.ForegroundActivity;
import com.dalretia.kanjia.main.GoodsDetailActivity;
import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.main.PromotionDetailActivity;
import com.dalretia.kanjia.main.SpecialGoodsActivity;

public class CommJumpPage {

	/**
	 * type
	 * 类型0 商品
	 * 1 普通专场
	 * 2 专题
	 * 3 专场商品列表
	 * 参数 linkId  
	 * @param context
	 * @param data
	 * @param dataSpeciallist 
	 */
	public static void JumpTo(Context context,JumpPageData data, DataSpeciallist dataSpeciallist){
		// A null record starts nothing.
		if(null == data){
			return ;
		}
		Intent intent = null ;
		//商品
		if(data.getType() == 0){		
			intent = new Intent(context, GoodsDetailActivity.class) ;
			intent.putExtra("fromPage",  "专题页面") ;
			intent.putExtra("GoodsDetailActivity_gsId", data.getLinkId()) ;
			//专题
		} else if(data.getType() == 2){				
			intent = new Intent(context, PromotionDetailActivity.class) ;
			intent.putExtra("PromotionDetailActivity_title", data.getName()) ;
			intent.putExtra("PromotionDetailActivity_topUrl", data.getImgUrl()) ;
			intent.putExtra("PromotionDetailActivity_activeUrl", data.getLinkId()) ;
			intent.putExtra("dataSp", dataSpeciallist) ;
			// Besides the extras, the topic's link id is stored on the application instance, where
			// other screens can read it.
			MainApp.getAppInstance().setSpecial_id(data.getLinkId());				
			//普通专场 和 	商品列表		
		}else if(data.getType() == 1 || data.getType() == 3){
			intent = new Intent(context, SpecialGoodsActivity.class) ;
			intent.putExtra("fromType", context.getString(R.string.homepage)) ;
			intent.putExtra("SpecialGoodsActivity_title", data.getName()) ;
			intent.putExtra("SpecialGoodsActivity_gsId", data.getLinkId()) ;
			intent.putExtra("SpecialGoodsActivity_imgurl", data.getImgUrl()) ;
			intent.putExtra("dataSp", dataSpeciallist) ;
			//外部网页
		}else if(data.getType() == 4){				
			// For type 4 the link id holds the web address, not an id; without one there is
			// nothing to open.
			if(null == data.getLinkId()){
				return ;
			}
			try {
				Uri uri = Uri.parse(data.getLinkId());
				// Returns at once on success; if parsing or starting throws, intent stays null and
				// nothing is opened.
				context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
				return ;
			} catch (Exception e) {
			}			
		}else if(data.getType() == 5){
			//商品分类
		}else if(data.getType() == 6){
			intent = new Intent(context,ClassifyActivity.class);
			intent.putExtra("ClassifyActivity_cartId", data.getLinkId());
			intent.putExtra("ClassifyActivity_title", data.getName());
		} else if(data.getType() == 7){
			intent = new Intent(context, ForegroundActivity.class);
			intent.putExtra("title", data.getName());
			intent.putExtra("tag", data.getLinkId());
		}
		// Types 5 and any value not handled above leave intent null, so the call does nothing.
		if (intent != null) {
			context.startActivity(intent);
		}
	}

	/**
	 * 处理外部打开的链接
	 * 
	 * @param context
	 * @param bean
	 */ 
	public static void startFromWebActivity(Context context,	SchemeBean bean) {
		// Each branch needs both host and path to equal the configured resource strings; a scheme
		// matching neither pair starts nothing.
		if (context.getResources().getString(R.string.scheme_host_item).equals(bean.getHost()) && context.getResources().getString(R.string.scheme_path_special).equals(bean.getPath())) {
			Intent intent = new Intent(context, SpecialGoodsActivity.class);
			// The same extra key that JumpTo uses for the goods list id, so SpecialGoodsActivity
			// reads both entry paths the same way.
			intent.putExtra("SpecialGoodsActivity_gsId",bean.getId());
			intent.putExtra("fromType", "外部网页");
			context.startActivity(intent);
		
		} else if (context.getResources().getString(R.string.scheme_host_detail).equals(bean.getHost()) && context.getResources().getString(R.string.scheme_path_goods).equals(bean.getPath())) {
			Intent intent = new Intent(context, GoodsDetailActivity.class);
			intent.putExtra("GoodsDetailActivity_gsId", bean.getId());
		    context.startActivity(intent);
		
		} else if (context.getResources().getString(R.string.scheme_host_web).equals(bean.getHost()) && context.getResources().getString(R.string.scheme_path_active).equals(bean.getPath())) {
			Intent intent = new Intent(context, PromotionDetailActivity.class);
			intent.putExtra("PromotionDetailActivity_activeUrl",bean.getUrl());
			context.startActivity(intent);
		}
	}

}
