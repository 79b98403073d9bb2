/*
 * Response wrapper holding a list of BargainBean goods; the list is null until setGoods is called.
 */
package com.dalretia.kanjia.bean;

import java.util.List;

public class BargainListBean extends BaseBean {

    private List<BargainBean> goods;

    public List<BargainBean> getGoods() {
        return goods;
    }

    public void setGoods(List<BargainBean> goods) {
        this.goods = goods;
    }

}
