/*
 * Puts the given title into the activity's btn_title view, doing the same work as the other title
 * updaters.
 */
package com.dalretia.kanjia.main;

import android.widget.TextView;

import com.dalretia.kanjia.R;

class SpecialGoodsTitleUpdater3 implements SpecialGoodsFragment.UpdateParentTitle {
 final SpecialGoodsActivity activity;

 SpecialGoodsTitleUpdater3(SpecialGoodsActivity activity) {
  this.activity = activity;
 }

 @Override
 public void setParentTitleImg(String title) {
  TextView btn_title = (TextView)activity.findViewById(R.id.btn_title);
  btn_title.setText(title);
 }
}
