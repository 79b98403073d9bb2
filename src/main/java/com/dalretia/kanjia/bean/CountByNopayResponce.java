/*
 * Wraps one NopayData object holding nopayCount and nopayGoodsNum as strings and payTime as a
 * boxed Integer.
 */
package com.dalretia.kanjia.bean;

public class CountByNopayResponce extends BaseBean {

    /**
     * Null until setData runs.
     */
    private NopayData data;

    public NopayData getData() {
        return data;
    }

    public void setData(NopayData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so building one directly needs an enclosing CountByNopayResponce.
     */
    public class NopayData {
        private String nopayCount;
        /**
         * Boxed, so getPayTime can return null, and unboxing that into an int throws
         * NullPointerException.
         */
        private Integer payTime;
        private String nopayGoodsNum;

        public String getNopayCount() {
            return nopayCount;
        }

        public void setNopayCount(String nopayCount) {
            this.nopayCount = nopayCount;
        }

        public Integer getPayTime() {
            return payTime;
        }

        public void setPayTime(Integer payTime) {
            this.payTime = payTime;
        }

        public String getNopayGoodsNum() {
            return nopayGoodsNum;
        }

        public void setNopayGoodsNum(String nopayGoodsNum) {
            this.nopayGoodsNum = nopayGoodsNum;
        }
    }
}
