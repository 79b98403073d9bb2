package com.dalretia.kanjia.data;

import com.dalretia.kanjia.bean.BaseBean;

import java.util.List;

/**
 * 浏览历史 reply of m=Goods&a=historyTrail (goods) and of a=clearHistory.
 */
public class HistoryData extends BaseBean {
	/**
	 * Stays null when the reply has no goods, as in the clearHistory reply.
	 */
	private List<HistoryInfo> goods;

	public List<HistoryInfo> getGoods() {
		return goods;
	}

	public void setGoods(List<HistoryInfo> goods) {
		this.goods = goods;
	}
}
