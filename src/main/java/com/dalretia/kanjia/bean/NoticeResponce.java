/*
 * Holds the home notice reply with two optional parts, Words and Picture, each null until set.
 * Both parts carry their own noticeCode and again string, so the once-only rule is tracked per
 * notice. Words adds a title and content; Picture adds an image, an int type and a linkId whose
 * meaning follows that type.
 */
package com.dalretia.kanjia.bean;

/**
 * Home notice (m=Other&a=notice): either a text notice (words) or a picture notice. again "0"
 * shows a notice once per noticeCode.
 */
public class NoticeResponce extends BaseBean {
	/**
	 * Callers test both parts for null to learn which kind of notice arrived.
	 */
	private Words words;
	private Picture picture;

	public Words getWords() {
		return words;
	}

	public void setWords(Words words) {
		this.words = words;
	}

	public Picture getPicture() {
		return picture;
	}

	public void setPicture(Picture picture) {
		this.picture = picture;
	}

	public static class Words {
		/**
		 * The code identifies this notice for the once-only check, so two notices with the same
		 * code count as one.
		 */
		private String noticeCode;
		/**
		 * again is a string compared by its text; only "0" has a meaning given by the class note.
		 */
		private String again;
		private String title;
		private String content;

		public String getNoticeCode() {
			return noticeCode;
		}

		public void setNoticeCode(String noticeCode) {
			this.noticeCode = noticeCode;
		}

		public String getAgain() {
			return again;
		}

		public void setAgain(String again) {
			this.again = again;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}
	}

	/**
	 * type: 0 goods, 1 and 3 special, 2 promotion page; linkId is the id or the page url.
	 */
	public static class Picture {
		private String noticeCode;
		private String again;
		private String imgUrl;
		/**
		 * An int, so a missing type reads as 0, which is the goods case. For example, a reply with
		 * only imgUrl and linkId would be treated as a goods link.
		 */
		private int type;
		/**
		 * Kept as a string because it holds either an id or a url depending on type. For example,
		 * type 2 makes it the page url.
		 */
		private String linkId;

		public String getNoticeCode() {
			return noticeCode;
		}

		public void setNoticeCode(String noticeCode) {
			this.noticeCode = noticeCode;
		}

		public String getAgain() {
			return again;
		}

		public void setAgain(String again) {
			this.again = again;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}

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
	}
}
