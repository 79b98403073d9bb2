/*
 * Holds one row of the region table: the row key, the region's own code, its parent's code, its
 * name and its level. Every field is a nullable wrapper, so a NULL column reads back as null. The
 * DAO builds it through the five-argument constructor when reading rows and sets id after an
 * insert.
 */
package com.dalretia.kanjia.dao;

/**
 * Entity mapped to table CBD_CHINA_REGION: a province (region type 1, parent 0), a city (type 2,
 * parent its province) or a district (type 3, parent its city).
 */
public class CbdChinaRegion {

	/**
	 * The SQLite row key. regionId is the code from the region list, and parentId refers to that
	 * code, not to this key.
	 */
	private Long id;
	private Integer regionId;
	private Integer parentId;
	private String regionName;
	private Integer regionType;

	public CbdChinaRegion() {
	}

	public CbdChinaRegion(Long id) {
		this.id = id;
	}

	public CbdChinaRegion(Long id, Integer regionId, Integer parentId, String regionName, Integer regionType) {
		this.id = id;
		this.regionId = regionId;
		this.parentId = parentId;
		this.regionName = regionName;
		this.regionType = regionType;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getRegionId() {
		return regionId;
	}

	public void setRegionId(Integer regionId) {
		this.regionId = regionId;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public Integer getRegionType() {
		return regionType;
	}

	public void setRegionType(Integer regionType) {
		this.regionType = regionType;
	}
}
