/*
 * Serializable cart snapshot with invoice, price, timing, count, sale and share fields plus
 * promotion and special lists; it declares no accessors or constructors.
 */
package com.dalretia.kanjia.bean;

import java.io.Serializable;
import java.util.List;

public class CartBean implements Serializable {
    private boolean invoice;
    private int totalPrice;
    private String payTime;
    private int nopayCount;
    private int isSale;
    private double goodsPrice;
    private int num;
    private String[] shareData;
    private List<DataPromotion> activitys;
    private List<CartSpecilal> specials;

}
