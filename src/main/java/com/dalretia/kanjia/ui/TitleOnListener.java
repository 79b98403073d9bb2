package com.dalretia.kanjia.ui;

/**
 * Told the title of the page a CustomWebView has loaded (set with setOnWebtitle).
 */
public interface TitleOnListener {
	public void setWebViewTitle(String title);
}
