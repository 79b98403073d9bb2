/*
 * Writes a title reported by the child fragment into the activity's btn_title text view, finding
 * that view again each time.
 */
package com.dalretia.kanjia.main;

import android.widget.TextView;

import com.dalretia.kanjia.R;

class SpecialGoodsTitleUpdater2 implements SpecialGoodsFragment.UpdateParentTitle {
 final SpecialGoodsActivity activity;

 SpecialGoodsTitleUpdater2(SpecialGoodsActivity activity) {
  this.activity = activity;
 }

 @Override
 public void setParentTitleImg(String title) {// 子Fragment更改标题
  TextView btn_title = (TextView)activity.findViewById(R.id.btn_title);
  btn_title.setText(title);
 }
}
