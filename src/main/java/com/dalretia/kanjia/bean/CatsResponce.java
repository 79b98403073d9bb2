package com.dalretia.kanjia.bean;

import java.io.Serializable;

/**
 * A category (or a sex) of the user preference dialog. choose marks the categories the user
 * picked earlier; selected marks an item whose icon does not change when checked.
 */
public class CatsResponce implements Serializable {
	/**
	 * Fixed so that serialized instances still read back after harmless changes; change it only
	 * when the fields change incompatibly.
	 */
	private static final long serialVersionUID = 1L;

	private String catId;
	private String catName;
	private String catIcon;
	private String catPressIcon;
	/**
	 * Primitive flags: false when the server sends nothing, and carried along when the object is
	 * serialized.
	 */
	private boolean choose;
	private boolean selected;

	public String getCatId() {
		return catId;
	}

	public void setCatId(String catId) {
		this.catId = catId;
	}

	public String getCatName() {
		return catName;
	}

	public void setCatName(String catName) {
		this.catName = catName;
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

	public boolean isChoose() {
		return choose;
	}

	public void setChoose(boolean choose) {
		this.choose = choose;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
