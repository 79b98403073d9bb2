package com.dalretia.kanjia.data;

/**
 * One line of the goods introduction: an attribute name and its value.
 */
public class DataGoodsDetailAttr {
	public String attributeName;
	public String attributeValue;
}
