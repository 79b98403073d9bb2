package com.dalretia.kanjia.bean;

import java.util.List;

/**
 * Home page data (m=Goods&a=home): the template blocks under the category tags.
 */
public class HomeResponce extends BaseBean {
	private List<Templates> templates;

	public List<Templates> getTemplates() {
		return templates;
	}

	public void setTemplates(List<Templates> templates) {
		this.templates = templates;
	}

	/**
	 * One block: a title, its layout type (tType) and its image items.
	 */
	public static class Templates {
		private String title;
		/**
		 * Primitive, so a missing tType reads as 0.
		 */
		private int tType;
		private List<ItemData> items;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		/**
		 * The accessors keep the lower-case t (gettType, settType) so the bound key is tType;
		 * renaming them may change which key fastjson reads.
		 */
		public int gettType() {
			return tType;
		}

		public void settType(int tType) {
			this.tType = tType;
		}

		public List<ItemData> getItems() {
			return items;
		}

		public void setItems(List<ItemData> items) {
			this.items = items;
		}
	}

	/**
	 * An image of a block: wh is its size as "width:height", type and link tell where a tap leads.
	 */
	public static class ItemData {
		private String link;
		private String name;
		private String imgUrl;
		/**
		 * Text such as "750:300"; a reader splits it on the colon, so for that value the height is
		 * 300/750 of the width, and a missing or malformed value must be handled.
		 */
		private String wh;
		/**
		 * Primitive, so a missing type reads as 0.
		 */
		private int type;

		public String getLink() {
			return link;
		}

		public void setLink(String link) {
			this.link = link;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}

		public String getWh() {
			return wh;
		}

		public void setWh(String wh) {
			this.wh = wh;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}
	}
}
