/*
 * Called when the custom filter dialog is confirmed. It draws the chosen filter set as result
 * layouts on both the header and the main expand tab bars, so the two bars stay in step.
 */
package com.dalretia.kanjia.main;

import com.dalretia.kanjia.data.DataFilter;
import com.dalretia.kanjia.ui.CustomFilterDialog;

class SpecialGoodsCustomFilterFinishListener implements CustomFilterDialog.OnFinishClickListener {

  final SpecialGoodsFilterSelectListener selectListener;
  /**
   * The filter array of the category that was current when the dialog's finish listener was set.
   */
  private final DataFilter[] current_filter;

  SpecialGoodsCustomFilterFinishListener(SpecialGoodsFilterSelectListener specialGoodsFilterSelectListener, DataFilter[] current_filter) {
    this.selectListener = specialGoodsFilterSelectListener;
    this.current_filter = current_filter;
  }

  @Override
  public void onFinishClick(String url) {
    // 自定义筛选之后
    selectListener.fragment.headExpandTabView.addFilterResultLayout(current_filter);
    selectListener.fragment.mainExpandTabView.addFilterResultLayout(current_filter);

  }

}
