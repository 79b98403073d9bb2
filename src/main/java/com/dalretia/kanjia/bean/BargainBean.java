/*
 * Describes one bargain goods item: image URL, price, name, stock, bargain text, a bargain time as
 * a long, a bargain link and a nested share config. The class is Serializable, and so is the type
 * of its share field, so a whole item serializes along with its nested share data. Fields are
 * public as well as having accessors.
 */
package com.dalretia.kanjia.bean;

import java.io.Serializable;

public class BargainBean implements Serializable {

    public String imageUrl;
    /**
     * Price is a string and is neither parsed nor checked here.
     */
    public String price;
    public String goodsName;
    public int stocknum;
    public String bargainInfo;
    /**
     * Held as a long; this class fixes no unit for it.
     */
    public long bargainTime;
    public String bargainUrl;
    public BargainShareBean share;


    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }


    public int getStocknum() {
        return stocknum;
    }

    public void setStocknum(int stocknum) {
        this.stocknum = stocknum;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBargainInfo() {
        return bargainInfo;
    }

    public void setBargainInfo(String bargainInfo) {
        this.bargainInfo = bargainInfo;
    }

    public long getBargainTime() {
        return bargainTime;
    }

    public void setBargainTime(long bargainTime) {
        this.bargainTime = bargainTime;
    }

    public String getBargainUrl() {
        return bargainUrl;
    }

    public void setBargainUrl(String bargainUrl) {
        this.bargainUrl = bargainUrl;
    }

    public BargainShareBean getShare() {
        return share;
    }

    public void setShare(BargainShareBean share) {
        this.share = share;
    }
}
