/*
 * Runnable that starts the bag animation for one goods position on the activity's fragment, so the
 * call can be posted and run later.
 */
package com.dalretia.kanjia.main;

class SpecialGoodsBagAnimTask implements Runnable {
  final SpecialGoodsActivity activity;
  private final int position;

  SpecialGoodsBagAnimTask(SpecialGoodsActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public void run() {
    activity.sgFragment.startBagAnim(position);
  }
}
