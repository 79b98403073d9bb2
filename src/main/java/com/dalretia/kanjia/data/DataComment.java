package com.dalretia.kanjia.data;

/**
 * A comment on a goods; isBuyer shows the bought label.
 */
public class DataComment {
	public String commUserName;
	public String commContent;
	/**
	 * Defaults to false, so no bought label shows until it is set.
	 */
	public boolean isBuyer;
}
