/*
 * Carries one text field, the level, as sent, with no parsing or checks.
 */
package com.dalretia.kanjia.bean;

/**
 * The user's level (m=Safe&a=getLevel).
 */
public class UserLevelBean extends BaseBean {
	private String level;

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}
}
