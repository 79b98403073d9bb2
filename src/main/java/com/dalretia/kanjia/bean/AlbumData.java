/*
 * Holds a title plus three image URL strings, img640url, img320url and img120url, each with a
 * plain getter and setter; it extends BaseBean like the response classes.
 */
package com.dalretia.kanjia.bean;

/**
 *获取首页轮播的图片列表的响应数据内部类	
 */
public class AlbumData extends BaseBean{
	private String title;
	/**
	 * Each URL field is independent; nothing here falls back from one to another.
	 */
	private String img640url;
	private String img320url;
	private String img120url;
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getImg640url() {
		return img640url;
	}
	public void setImg640url(String img640url) {
		this.img640url = img640url;
	}
	public String getImg320url() {
		return img320url;
	}
	public void setImg320url(String img320url) {
		this.img320url = img320url;
	}
	public String getImg120url() {
		return img120url;
	}
	public void setImg120url(String img120url) {
		this.img120url = img120url;
	}
	
	
}
