package com.dalretia.kanjia.data;

import java.io.Serializable;

/**
 * A home category tag (catTypes): type 0 opens the category, type 1 a promotion page.
 */
public class DataHomeType implements Serializable {
	/**
	 * Changing it makes tags serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	public String catId;
	public String catName;
	public String icon;
	public String pressIcon;
	public String fontColor;
	public int type;
}
