/*
 * Handles the reply for a further page of special goods. A successful reply replaces the stored
 * response, has its dates converted, is loaded, and refreshes the sale reminders. A failure
 * reports the network error and restores the previous page number.
 */
package com.dalretia.kanjia.main;

import android.content.Context;

import com.dalretia.kanjia.bean.SpecialGoodsResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class SpecialGoodsNextPageHandler extends FastJsonHttpResponseHandler {// 下一页数据，非loading等

 final SpecialGoodsFragment fragment;

 SpecialGoodsNextPageHandler(SpecialGoodsFragment fragment, Context context, Class<?> clazz) {
  super(context, clazz);
  this.fragment = fragment;
 }


 @Override
 public void onSuccess(int arg0, Header[] arg1, Object response) {
  SpecialGoodsResponce resp = (SpecialGoodsResponce) response;
  onNextPageLoaded(arg0, arg1, resp);
 }
 @Override
 public void onFailureClick() {
  fragment.loadMorePage();
 }

 @Override
 public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
  fragment.handlerNetError();
  // Rolling nowpage back to lastnowpage and clearing loading lets the same page be requested
  // again.
  fragment.nowpage = fragment.lastnowpage;
  fragment.loading = false;
  super.onFailure(arg0, arg1, arg2, arg3);
 }
 public void onNextPageLoaded(int statusCode, Header[] headers,
  SpecialGoodsResponce response) {
 if (response != null) {
  if (response.success()) {

   fragment.spGoodsResponce = response;
   fragment.phpFormatJavaDate(fragment.spGoodsResponce);
   fragment.handlerLoader(fragment.spGoodsResponce);
   
   fragment.setSaleRemind();

  }
  
  // loading is cleared only when a reply was parsed, whether or not it succeeded.
  fragment.loading = false;
 }
}
}
