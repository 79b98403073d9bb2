/*
 * Sets the text of the activity's btn_title view to the title the fragment reports, looking the
 * view up again on each call.
 */
package com.dalretia.kanjia.main;

import android.widget.TextView;

import com.dalretia.kanjia.R;

class SpecialGoodsTitleUpdater1 implements SpecialGoodsFragment.UpdateParentTitle {
 final SpecialGoodsActivity activity;

 SpecialGoodsTitleUpdater1(SpecialGoodsActivity activity) {
  this.activity = activity;
 }

 @Override
 public void setParentTitleImg(String title) {//更改标题
  TextView btn_title = (TextView)activity.findViewById(R.id.btn_title);
  btn_title.setText(title);
 }
}
