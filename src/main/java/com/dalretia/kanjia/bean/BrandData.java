/*
 * One brand record: id, name, icon, a max count, a like count, an isDown flag, a liked state and a
 * special id. The numeric fields are boxed Integers, so each can be null when never set. isDown is
 * read back only as a boolean.
 */
package com.dalretia.kanjia.bean;

/**
 * 官方品牌响应实体类内部类，封装一条官方品牌的数据
 */
public class BrandData {
	private String brandId;
	private String brandName;
	private String brandIcon;
	/**
	 * Boxed Integer: getMax may return null, and unboxing that into an int throws
	 * NullPointerException.
	 */
	private Integer max;

	private Integer likeNum;
	private Integer isDown;
	private boolean isLike;
	private String specialId;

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

	public Integer getMax() {
		return max;
	}

	public void setMax(Integer max) {
		this.max = max;
	}

	/**
	 * Also boxed, so the same null care applies as for getMax.
	 */
	public Integer getLikeNum() {
		return likeNum;
	}

	public void setLikeNum(Integer likeNum) {
		this.likeNum = likeNum;
	}

	/**
	 * Returns false while isDown is null; only the value 1 returns true.
	 */
	public boolean getIsDown() {
		return isDown != null && isDown == 1;
	}

	public void setIsDown(Integer isDown) {
		this.isDown = isDown;
	}

	public boolean isLike() {
		return isLike;
	}

	public void setIsLike(boolean isLike) {
		this.isLike = isLike;
	}

	public String getSpecialId() {
		return specialId;
	}

	public void setSpecialId(String specialId) {
		this.specialId = specialId;
	}
}
