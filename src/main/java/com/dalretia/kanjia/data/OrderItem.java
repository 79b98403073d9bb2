/*
 * Mutable cart line holding goods identity, quantity, spec and the chosen size and color indexes;
 * clone gives an independent copy, and createCabCart or updateCabCart turn it into a CbdCart
 * record for the current user.
 */
package com.dalretia.kanjia.data;

import com.dalretia.kanjia.dao.CbdCart;
import com.dalretia.kanjia.main.MainApp;

import java.util.Arrays;

/**
 * 订单信息
 */
public class OrderItem {
	public long keyId;
	public String gsId;
	public String gsImgSmallUrl;
	public String gsDesc;
	public int num;
	/**
	 * Defaults to -1 and is written to the cart record unchanged.
	 */
	public int specId = -1;

	public int[] cl_sizes;
	public int[] cl_colors;

	/**
	 * Both indexes default to -1 and are stored in the cart as text, so the default is saved as
	 * "-1".
	 */
	public int sizeIndex = -1;
	public int colorIndex = -1;
	public boolean isSele = true;

	@Override
	public OrderItem clone() {
		OrderItem item = new OrderItem();
		item.keyId = keyId;
		item.gsId = gsId;
		item.gsDesc = gsDesc;
		item.gsImgSmallUrl = gsImgSmallUrl;

		item.sizeIndex = sizeIndex;
		item.colorIndex = colorIndex;
		item.num = num;
		item.specId = specId;
		item.isSele = isSele;

		// Arrays are copied element by element, so editing the clone's size or color lists leaves
		// this item untouched; a null array stays null in the clone.
		if (null != cl_sizes) {
			item.cl_sizes = new int[cl_sizes.length];
			System.arraycopy(cl_sizes, 0, item.cl_sizes, 0, cl_sizes.length);
		}

		if (null != cl_colors) {
			item.cl_colors = new int[cl_colors.length];
			System.arraycopy(cl_colors, 0, item.cl_colors, 0, cl_colors.length);
		}
		return item;
	}

	public CbdCart createCabCart() {
		return createCabCart(false);
	}

	/**
	 * updateByID decides whether keyId goes into the record's id; gsId must hold a decimal
	 * integer, or parseInt throws NumberFormatException.
	 */
	private CbdCart createCabCart(boolean updateByID) {
		CbdCart cart = new CbdCart();
		if (updateByID) {
			cart.setId(keyId);
		}
		cart.setGoodsId(Integer.parseInt(gsId));
		cart.setGoodsName(gsDesc);
		cart.setImgUrl(gsImgSmallUrl);
		cart.setColor(String.valueOf(colorIndex));
		cart.setNum(num);
		cart.setSize(String.valueOf(sizeIndex));
		cart.setSpecId(specId);
		cart.setUserId(MainApp.getAppInstance().getUser_id());
		cart.setIsSele(isSele ? 1 : 0);
		return cart;
	}

	public CbdCart updateCabCart() {
		return createCabCart(true);
	}

	@Override
	public String toString() {
		return "OrderItem [gsId=" + gsId + ", gsImgSmallUrl=" + gsImgSmallUrl
				+ ", gsDesc=" + gsDesc + ", num=" + num + ", specId=" + specId
				+ ", cl_sizes=" + Arrays.toString(cl_sizes) + ", cl_colors="
				+ Arrays.toString(cl_colors) + ", sizeIndex=" + sizeIndex
				+ ", colorIndex=" + colorIndex + ", isSele=" + isSele + "]";
	}

}
