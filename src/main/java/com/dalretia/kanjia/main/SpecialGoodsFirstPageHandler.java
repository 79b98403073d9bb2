/*
 * Handles the reply for the first page, or a refresh, of the special goods list. A parsed reply
 * with result "1" is stored on the fragment, has its dates converted and is handed to
 * handlerLoader. Any other reply is ignored. Tapping the failure view reloads using the same
 * refresh flag.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.view.View;

import com.dalretia.kanjia.bean.SpecialGoodsResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class SpecialGoodsFirstPageHandler extends FastJsonHttpResponseHandler {// 第一页数据或刷新数据

 final SpecialGoodsFragment fragment;
 private final boolean refresh;

 SpecialGoodsFirstPageHandler(SpecialGoodsFragment fragment, Context context, Class<?> clazz, View loadingView,
  boolean refresh) {
  super(context, clazz, loadingView);
  this.fragment = fragment;
  this.refresh = refresh;
 }


 @Override
 public void onSuccess(int arg0, Header[] arg1, Object response) {
  SpecialGoodsResponce resp = (SpecialGoodsResponce) response;
  onGoodsLoaded(arg0, arg1, resp);
 }


 @Override
 public void onFailureClick() {
  fragment.loadBigPage(refresh);
 }

public void onGoodsLoaded(int statusCode, Header[] headers, SpecialGoodsResponce response) {
 if (response != null) {
  if (response.getResult().equals("1")) {// 宏观上判断状态码
   fragment.spGoodsResponce = response;

   
   // The conversion runs on the stored response before handlerLoader receives it.
   fragment.phpFormatJavaDate(fragment.spGoodsResponce);
   
   fragment.handlerLoader(fragment.spGoodsResponce);

  }
 }
}
}
