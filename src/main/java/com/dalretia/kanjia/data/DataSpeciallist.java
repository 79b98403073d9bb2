package com.dalretia.kanjia.data;

import com.dalretia.kanjia.bean.HomeGoodsBean;

import java.io.Serializable;
import java.util.List;

/**
 * One special (topic) of the home and category lists, with the goods shown under it.
 */
public class DataSpeciallist implements Serializable {
	/**
	 * Changing it makes specials serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	public int type;// 类型
	public String spId;
	public String viewType;
	public String spTitle;
	public String title;
	public String imgUrl;
	public String topImg;
	public String activeUrl;
	public String share_title;
	public String share_content;
	public String linkId;// link地址ID
	public String flashDown;
	public String salePoint;
	public String saleTime;
	/**
	 * Null until set. Check it before iterating.
	 */
	public List<HomeGoodsBean> goods;
	// set on the extra rows a list adds itself, which show no content
	public boolean hideView;
}
