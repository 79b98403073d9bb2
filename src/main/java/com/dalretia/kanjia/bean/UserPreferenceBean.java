package com.dalretia.kanjia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's preferences (m=Users&a=getUserInfo): the sex code ("0" man, "1" woman, "2" all)
 * and the categories, the chosen ones marked.
 */
public class UserPreferenceBean extends BaseBean implements Serializable {
	/**
	 * A fixed id, so a written instance stays readable while the members do not change.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * A text code, not a number: compare it with "0", "1" or "2".
	 */
	private String sex;
	private List<CatsResponce> cats;

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public List<CatsResponce> getCats() {
		return cats;
	}

	public void setCats(List<CatsResponce> cats) {
		this.cats = cats;
	}
}
