/*
 * Nests the version data one level below the reply. It is a plain holder with no logic, so acting
 * on type is left to the caller.
 */
package com.dalretia.kanjia.bean;

/**
 * Version check reply (m=Other&a=version). type 0 means no update, 3 a forced one.
 */
public class VersionInfoResponce extends BaseBean {
	private VersionData data;

	public VersionData getData() {
		return data;
	}

	public void setData(VersionData data) {
		this.data = data;
	}

	public static class VersionData {
		private String now;
		private String title;
		private String address;
		/**
		 * An array of text lines; it stays null until set, since nothing initialises it.
		 */
		private String[] remark;
		/**
		 * Defaults to 0 when never set, which reads as no update.
		 */
		private int type;

		public String getNow() {
			return now;
		}

		public void setNow(String now) {
			this.now = now;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String[] getRemark() {
			return remark;
		}

		public void setRemark(String[] remark) {
			this.remark = remark;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}
	}
}
