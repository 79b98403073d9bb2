/*
 * Holds one delivery address as strings: id, consignee, region texts, street, phone, best time and
 * the default flag. The fastjson JSONField annotations on the field and on both accessors bind the
 * JSON key "default" to defaultAddress. The key has to be remapped because default is a Java
 * keyword and cannot be a field name.
 */
package com.dalretia.kanjia.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One delivery address of m=Safe&a=addrlist; the server names the default flag "default".
 */
public class AddressData {
	private String addressId;
	private String consignee;
	/**
	 * Province, city and district are held only as display texts; no codes are kept alongside
	 * them.
	 */
	private String provinceText;
	private String cityText;
	private String districtText;
	private String address;
	private String mobile;
	/**
	 * bestTime is free text, and nothing here checks or parses it.
	 */
	private String bestTime;
	/**
	 * The flag is a string, so callers compare its text; no boolean is derived from it here.
	 */
	@JSONField(name = "default")
	private String defaultAddress;

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public String getConsignee() {
		return consignee;
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	public String getProvinceText() {
		return provinceText;
	}

	public void setProvinceText(String provinceText) {
		this.provinceText = provinceText;
	}

	public String getCityText() {
		return cityText;
	}

	public void setCityText(String cityText) {
		this.cityText = cityText;
	}

	public String getDistrictText() {
		return districtText;
	}

	public void setDistrictText(String districtText) {
		this.districtText = districtText;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getBestTime() {
		return bestTime;
	}

	public void setBestTime(String bestTime) {
		this.bestTime = bestTime;
	}

	/**
	 * Annotating the getter makes fastjson write the key as "default" when this bean is
	 * serialized.
	 */
	@JSONField(name = "default")
	public String getDefaultAddress() {
		return defaultAddress;
	}

	/**
	 * Annotating the setter makes fastjson fill this field from "default" when parsing.
	 */
	@JSONField(name = "default")
	public void setDefaultAddress(String defaultAddress) {
		this.defaultAddress = defaultAddress;
	}
}
