/*
 * Holds a list of category entries. Each entry has a name, an id, normal and pressed icons, a font
 * colour and a list of child attribute entries, each carrying a name, a pressed name and an id.
 * Both nested levels are non-static inner classes, so creating a ClassifyTypeData or
 * ClassifyTypeAttr in code needs an instance of the enclosing class.
 */
package com.dalretia.kanjia.bean;

import java.util.List;

/**
 * 通过分类名称id的接口返回数据响应类
 * 
 */
public class ClassifyTypeResponce extends BaseBean {

	private List<ClassifyTypeData> data;

	public List<ClassifyTypeData> getData() {
		return data;
	}

	public void setData(List<ClassifyTypeData> data) {
		this.data = data;
	}

	/**
	 * 请求分类各名字项包含内容的内部类
	 */
	public class ClassifyTypeData {

		private String catName;
		private String catId;
		private String catIcon;
		/**
		 * Paired with catIcon; both are plain strings, and this class makes no choice between
		 * them.
		 */
		private String catPressIcon;
		/**
		 * Stored as a string; this class does no colour parsing.
		 */
		private String fontColor;
		private List<ClassifyTypeAttr> attr;

		public String getCatName() {
			return catName;
		}

		public void setCatName(String catName) {
			this.catName = catName;
		}

		public String getCatId() {
			return catId;
		}

		public void setCatId(String catId) {
			this.catId = catId;
		}

		public String getCatIcon() {
			return catIcon;
		}

		public void setCatIcon(String catIcon) {
			this.catIcon = catIcon;
		}

		public String getCatPressIcon() {
			return catPressIcon;
		}

		public void setCatPressIcon(String catPressIcon) {
			this.catPressIcon = catPressIcon;
		}

		public List<ClassifyTypeAttr> getAttr() {
			return attr;
		}

		public void setAttr(List<ClassifyTypeAttr> attr) {
			this.attr = attr;
		}

		public String getFontColor() {
			return fontColor;
		}

		public void setFontColor(String fontColor) {
			this.fontColor = fontColor;
		}

		/**
		 * 请求各分类字段
		 */
		public class ClassifyTypeAttr {

			/**
			 * Uses the same names, catName and catId, as the outer entry, but these belong to the
			 * child attribute.
			 */
			private String catName;
			private String catPressName;
			private String catId;

			public String getCatName() {
				return catName;
			}

			public void setCatName(String catName) {
				this.catName = catName;
			}

			public String getCatPressName() {
				return catPressName;
			}

			public void setCatPressName(String catPressName) {
				this.catPressName = catPressName;
			}

			public String getCatId() {
				return catId;
			}

			public void setCatId(String catId) {
				this.catId = catId;
			}
		}
	}
}
