package com.dalretia.kanjia.data;

/**
 * A special recommended under a goods.
 */
public class DataGoodsDetailRec {
	/**
	 * An int id, while DataSpeciallist carries spId as text.
	 */
	public int specialId;
	public String title;
	public String imgurl;
}
