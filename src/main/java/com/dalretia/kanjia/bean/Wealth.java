/*
 * Holds two texts for the bargain prompt with plain getters and setters; nothing is computed, and
 * both stay null until set.
 */
package com.dalretia.kanjia.bean;

/**
 * The bargain hint and its button text.
 */
public class Wealth {
	private String bargainHint;
	private String bargainBtnName;

	public String getBargainHint() {
		return bargainHint;
	}

	public void setBargainHint(String bargainHint) {
		this.bargainHint = bargainHint;
	}

	public String getBargainBtnName() {
		return bargainBtnName;
	}

	public void setBargainBtnName(String bargainBtnName) {
		this.bargainBtnName = bargainBtnName;
	}
}
