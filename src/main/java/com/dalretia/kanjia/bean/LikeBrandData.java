package com.dalretia.kanjia.bean;

import java.util.List;

/**
 * 聚赞品牌 reply of m=Brand&a=likeBrandlist and m=brand&a=myLikeBrand: a page of brands, the
 * header image (title) and the next page ("" after the last).
 */
public class LikeBrandData extends BaseBean {
	private String title;
	/**
	 * Kept as text; a missing key leaves it null.
	 */
	private String nextPage;
	/**
	 * Null when the page has no brands key.
	 */
	private List<BrandData> brands;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNextPage() {
		return nextPage;
	}

	public void setNextPage(String nextPage) {
		this.nextPage = nextPage;
	}

	public List<BrandData> getBrands() {
		return brands;
	}

	public void setBrands(List<BrandData> brands) {
		this.brands = brands;
	}
}
