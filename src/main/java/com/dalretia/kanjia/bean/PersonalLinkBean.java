package com.dalretia.kanjia.bean;

/**
 * One link of the personal centre, as m=Users a=centerConf lists them: its title, icon and page.
 */
public class PersonalLinkBean {
	/**
	 * Extends no BaseBean: it is one entry of the centerConf list, not a reply of its own.
	 */
	private String title;
	private String icon;
	private String link;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
