package com.dalretia.kanjia.sortview;

/**
 * One letter of the side bar and the list position where its section starts.
 */
public class SideBarEntity {
	private String letter;
	/**
	 * Index, in the adapter's list, of the section's first row.
	 */
	private int position;

	public SideBarEntity(String letter, int position) {
		this.letter = letter;
		this.position = position;
	}

	public String getLetter() {
		return letter;
	}

	public int getPosition() {
		return position;
	}
}
