package com.dalretia.kanjia.data;

/**
 * The specs of a goods (colours, sizes and one attr per spec) with its buying limits; in the cart
 * it also carries the chosen spec, amount and price.
 */
public class DataGoodsNorms {
	public String goods_id;
	public String goods_name;
	public int buyup_num;
	public int buydown_num;
	public String state;
	public String[] colors;
	public String[] sizes;
	public DataGoodsNormsAttr[] attrs;
	public int stock_num;
	public int goodsNum;
	public String specId;
	public String skusize;
	public String color;
	public String img320url;
	public float crazyPrice;
	public float goodsAmount;

	/**
	 * The attr of the given spec id, or null; attrs may hold null slots.
	 */
	public DataGoodsNormsAttr getAttr(int specId) {
		if (attrs != null) {
			for (DataGoodsNormsAttr attr : attrs) {
				// Null slots are skipped. If ids repeat, the first match wins.
				if (attr != null && attr.specId == specId) {
					return attr;
				}
			}
		}
		return null;
	}

	public float getPrice(int specId) {
		DataGoodsNormsAttr attr = getAttr(specId);
		// 0 for an unknown spec, so a price of 0 cannot tell a missing spec from a free one.
		return attr == null ? 0f : attr.price;
	}

	public String getColor(int specId) {
		DataGoodsNormsAttr attr = getAttr(specId);
		return attr == null ? null : attr.color;
	}

	public String getSize(int specId) {
		DataGoodsNormsAttr attr = getAttr(specId);
		return attr == null ? null : attr.size;
	}
}
