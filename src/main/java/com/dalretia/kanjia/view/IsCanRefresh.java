/*
 * Declares one boolean check, isCanRefresh, for implementing classes.
 */
package com.dalretia.kanjia.view;

public abstract interface IsCanRefresh
{
  public abstract boolean isCanRefresh();
}
