package com.dalretia.kanjia.data;

/**
 * The pictures of a goods with their titles, index for index.
 */
public class DataImages {
	/**
	 * Read at the indexes of imgUrl, so it needs at least as many entries.
	 */
	public String[] tit;
	public String[] imgUrl;
}
