package com.dalretia.kanjia.data;

/**
 * 跳转数据: where a tapped banner, block or special leads (see CommJumpPage for the types).
 */
public class JumpPageData {
	/**
	 * type decides how linkId is read; the meaning of each type value belongs to CommJumpPage, not
	 * this class.
	 */
	private int type;
	private String linkId;
	private String name;
	private String imgUrl;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getLinkId() {
		return linkId;
	}

	public void setLinkId(String linkId) {
		this.linkId = linkId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
