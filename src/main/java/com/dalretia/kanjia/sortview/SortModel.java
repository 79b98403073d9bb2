package com.dalretia.kanjia.sortview;

/**
 * One row of a letter-sorted list (a brand or a region): its id, name, icon and index letter.
 */
public class SortModel {
	private String id;
	private String name;
	private String brandIcon;
	/**
	 * Rows with the same first char share a section. "#" sorts last (PinyinComparator), and
	 * StickyLvAdapter needs this value to be non-empty.
	 */
	private String sortLetters;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBrandIcon() {
		return brandIcon;
	}

	public void setBrandIcon(String brandIcon) {
		this.brandIcon = brandIcon;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
