/*
 * Copies the image url, content, title and id of received share data into a new DataSpeciallist on
 * the activity, replacing any earlier one.
 */
package com.dalretia.kanjia.main;

import com.dalretia.kanjia.data.DataShare;
import com.dalretia.kanjia.data.DataSpeciallist;

class SpecialGoodsShareCallback implements SpecialGoodsActivity.ShareDataCall {
 final SpecialGoodsActivity activity;

 SpecialGoodsShareCallback(SpecialGoodsActivity activity) {
  this.activity = activity;
 }

 @Override
 public void shareCallBack(DataShare share) {//分享设置数据
  activity.mDataSp = new DataSpeciallist();
  activity.mDataSp.imgUrl = share.shImgUrl;
  activity.mDataSp.share_content = share.share_content;
  activity.mDataSp.share_title = share.share_title;
  activity.mDataSp.spId = share.shId;
 }
}
