/*
 * Holds the brand wall reply: BaseBean's result and message plus a list of AllBrandData, each made
 * of an id, a name and an icon string. Nothing here filters or reorders the list.
 */
package com.dalretia.kanjia.bean;

import java.util.List;

/**
 * 品牌墙 reply of m=Goods&a=allBrand: every brand with its id, name and icon.
 */
public class AllBrandResponce extends BaseBean {

	/**
	 * Null until set, so callers check it before iterating.
	 */
	private List<AllBrandData> data;

	public List<AllBrandData> getData() {
		return data;
	}

	public void setData(List<AllBrandData> data) {
		this.data = data;
	}

	/**
	 * Each entry is three plain strings with no checks.
	 */
	public static class AllBrandData {
		private String brandId;
		private String brandName;
		private String brandIcon;

		public String getBrandId() {
			return brandId;
		}

		public void setBrandId(String brandId) {
			this.brandId = brandId;
		}

		public String getBrandName() {
			return brandName;
		}

		public void setBrandName(String brandName) {
			this.brandName = brandName;
		}

		public String getBrandIcon() {
			return brandIcon;
		}

		public void setBrandIcon(String brandIcon) {
			this.brandIcon = brandIcon;
		}
	}
}
