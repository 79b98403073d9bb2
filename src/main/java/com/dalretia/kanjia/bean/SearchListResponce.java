/*
 * Holds nowpage and totals as private Integer fields, which default to null rather than zero.
 */
package com.dalretia.kanjia.bean;

public class SearchListResponce extends BaseBean {

    private Integer nowpage;
    private Integer totals;

    public class SearchListData {
    }
}
