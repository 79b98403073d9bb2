package com.dalretia.kanjia.bean;

import java.util.List;

/**
 * Reply of m=Cart&a=goodsPrice: the promotions that apply to the chosen goods.
 */
public class GoodsPriceResponce extends BaseBean {
	/**
	 * The key is activitys as the server spells it; renaming the field breaks the binding.
	 */
	private List<DataPromotion> activitys;

	public List<DataPromotion> getActivitys() {
		return activitys;
	}

	public void setActivitys(List<DataPromotion> activitys) {
		this.activitys = activitys;
	}
}
