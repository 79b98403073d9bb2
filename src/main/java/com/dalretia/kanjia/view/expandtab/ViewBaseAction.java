/*
 * Show and hide hooks that ViewMiddle and ViewRight implement, both as empty bodies.
 */
package com.dalretia.kanjia.view.expandtab;

public interface ViewBaseAction {

	public void show();

	public void hide();

}
