package com.dalretia.kanjia.data;

/**
 * 商品分类: a top category with its icons and its child categories (childs), or a child category
 * with its short name (catPressName).
 */
public class DataClassify {
	public String catId;
	public String catName;
	public String catPressName;
	public String catIcon;
	public String catPressIcon;
	public String fontColor;
	/**
	 * Null unless set. Check before iterating.
	 */
	public DataClassify[] childs;
}
