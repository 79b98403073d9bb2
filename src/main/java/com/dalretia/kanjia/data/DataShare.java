package com.dalretia.kanjia.data;

/**
 * 分享数据 of a special: its id, image, title and text.
 */
public class DataShare {
	/**
	 * A text id, unlike the int specialId of DataGoodsDetailRec.
	 */
	public String shId;
	public String shImgUrl;
	public String share_title;
	public String share_content;
}
