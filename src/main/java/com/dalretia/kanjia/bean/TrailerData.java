package com.dalretia.kanjia.bean;

/**
 * The trailer (preheat) page of the home data.
 */
public class TrailerData {
	/**
	 * Not a BaseBean: it sits inside the home data.
	 */
	private String trailerUrl;

	public String getTrailerUrl() {
		return trailerUrl;
	}

	public void setTrailerUrl(String trailerUrl) {
		this.trailerUrl = trailerUrl;
	}
}
