/*
 * Plain holder pairing a special list's id and name with its goods norms and cart events.
 */
package com.dalretia.kanjia.data;

import com.dalretia.kanjia.bean.CartEventBean;

import java.util.List;

	public class SpecialDataNorms{
		public String specialId;
		public String specialName;
		public DataGoodsNorms[] goodsNorms;
		public List<CartEventBean> events;
	}
