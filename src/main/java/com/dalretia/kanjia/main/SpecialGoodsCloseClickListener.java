/*
 * Closes the special goods screen when its close control is tapped, first hiding the activity's
 * upView if there is one.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class SpecialGoodsCloseClickListener implements View.OnClickListener {

  final SpecialGoodsActivity activity;

  SpecialGoodsCloseClickListener(SpecialGoodsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.upView != null) {
      activity.upView.setVisibility(View.INVISIBLE);
    }
    // 结束当前activity
    activity.finish();
  }

}
