package com.dalretia.kanjia.bean;

import java.util.List;

/**
 * 筛选类型 reply of m=Goods&a=typeSelection: the filter groups of a list, each with its options.
 */
public class TypeSelectionResponce extends BaseBean {

	/**
	 * Filter groups of one list, each carrying its own options.
	 */
	private List<TypeSelectionData> data;

	public List<TypeSelectionData> getData() {
		return data;
	}

	public void setData(List<TypeSelectionData> data) {
		this.data = data;
	}

	/**
	 * One filter group: its name, its type (a number sent as text) and its options.
	 */
	public static class TypeSelectionData {
		private String name;
		/**
		 * A number in text form, so compare it as a string or parse it first.
		 */
		private String type;
		private List<TypeSelectionAttr> attr;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public List<TypeSelectionAttr> getAttr() {
			return attr;
		}

		public void setAttr(List<TypeSelectionAttr> attr) {
			this.attr = attr;
		}

		/**
		 * One option of a group.
		 */
		public static class TypeSelectionAttr {
			private String typeName;
			/**
			 * Text like typeName and typePressName; no option field here is numeric.
			 */
			private String typeId;
			private String typePressName;

			public String getTypeName() {
				return typeName;
			}

			public void setTypeName(String typeName) {
				this.typeName = typeName;
			}

			public String getTypeId() {
				return typeId;
			}

			public void setTypeId(String typeId) {
				this.typeId = typeId;
			}

			public String getTypePressName() {
				return typePressName;
			}

			public void setTypePressName(String typePressName) {
				this.typePressName = typePressName;
			}
		}
	}
}
