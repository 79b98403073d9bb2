package com.dalretia.kanjia.data;

import java.io.Serializable;

/**
 * A home banner: its image, and where a tap leads (type and link).
 */
public class DataBanner implements Serializable {
	/**
	 * Changing it makes banners serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	public String bannerImg;
	public int type;
	public String link;
}
