/*
 * Describes one goods entry in a list: an id, two image addresses and two price strings, plus a
 * more flag and a type code for how the entry is shown. It implements Serializable, and every
 * field type here (String, boolean, int) can be written by standard Java serialization.
 */
package com.dalretia.kanjia.bean;

import java.io.Serializable;

public class HomeGoodsBean implements Serializable {
    private String goodsId;
    private String img320url;//商品图片地址
    private String img640url;//商品图片地址
    private String crazyPrice;
    private String flashPrice;
    /**
     * Independent of type: neither setter updates the other, and it defaults to false.
     */
    private boolean more ;

    /**
     * type  0 正常显示商品，1右侧显示查看更多
     */
    private int type ;



    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getImg320url() {
        return img320url;
    }

    public void setImg320url(String img320url) {
        this.img320url = img320url;
    }

    public String getImg640url() {
        return img640url;
    }

    public void setImg640url(String img640url) {
        this.img640url = img640url;
    }

    public String getCrazyPrice() {
        return crazyPrice;
    }

    public void setCrazyPrice(String crazyPrice) {
        this.crazyPrice = crazyPrice;
    }

    public String getFlashPrice() {
        return flashPrice;
    }

    public void setFlashPrice(String flashPrice) {
        this.flashPrice = flashPrice;
    }

    /**
     * Returns 0 when setType was never called, which the note above treats as normal display.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
