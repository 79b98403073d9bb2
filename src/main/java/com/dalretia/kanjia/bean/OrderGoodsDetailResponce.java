/*
 * Models an order detail reply as a tree of public-field classes under data: the order's header
 * strings, a list of steps, a state text block, grouped goods items with spec, show options and
 * album images, and cutPrice entries. Every nested class is inner and non-static, so creating one
 * by reflection or by hand needs an enclosing instance of the class that declares it. All values,
 * including prices, counts and flags, are strings, and lists stay null when absent.
 */
package com.dalretia.kanjia.bean;

import java.util.List;

public class OrderGoodsDetailResponce extends BaseBean {

    /**
     * Null until populated, so callers reading any order field must check it first.
     */
    public OrderGoodsDetailData data;

    public class OrderGoodsDetailData {
        public String orderName;
        public String orderState;
        public String orderId;
        public String orderNo;
        public String deliveryInnerNo;
        public String deliveryName;
        public String deliveryTime;
        public String orderTime;
        public String payTime;
        public String payName;
        public String payState;
        public String paymentId;
        /**
         * goodsPrice, acutaltransfee and totalPrice are independent strings; nothing here checks
         * that the total matches its parts.
         */
        public String goodsPrice;
        public String acutaltransfee;
        public String totalPrice;
        public String consignee;
        public String bestTime;
        public String mobile;
        public String zipcode;
        public String addressId;
        public String address;
        public String isInvoice;
        public String invoiceTitle;
        public String remark;
        public String num;
        public String isProxyPay;
        public String proxyPayUrl;
        public String payno;
        public String isSub;
        /**
         * step, goods and cutPrice may each be null or empty, and their order is whatever order
         * the list was filled in.
         */
        public List<OrderGoodsDetailStep> step;
        public OrderGoodsDetailStateText stateText;
        /**
         * Goods are nested twice: each OrderGoodsDetailGoods holds its own item list, so one order
         * can carry several groups of items.
         */
        public List<OrderGoodsDetailGoods> goods;
        public List<OrderGoodsDetailCutPrice> cutPrice;

        public class OrderGoodsDetailStep {
            public String text;
            public String time;
            public String times;
        }

        public class OrderGoodsDetailStateText {
            public String text;
            public String backColor;
            public String color;
        }

        public class OrderGoodsDetailGoods {
            public List<GoodsItem> item;

            public class GoodsItem {
                public String goodsId;
                public String specId;
                public String goodsName;
                public String base;
                public String cate;
                public String type;
                public String price;
                public String shopPrice;
                public String isSale;
                public String isBask;
                public String viewnum;
                public String stocknum;
                public String label;
                public String coverurl;
                public String videourl;
                public String activitycontent;
                public String saletype;
                public String crazyPrice;
                public String openTime;
                public String closeTime;
                public String img120url;
                public String img320url;
                public String img640url;
                public String startTime;
                public String endTime;
                public String breakageText;
                public String breakageImg;
                public String breakageTitle;
                /**
                 * spec carries one skuSize and color pair with a num string, while show carries a
                 * labeled string list for color and another for skuSize.
                 */
                public GoodsSpec spec;
                public GoodsShow show;
                public List<GoodsAlbum> album;

                public class GoodsSpec {

                    public GoodsAttr attr;
                    public String num;

                    public class GoodsAttr {
                        public String skuSize;
                        public String color;
                    }

                }

                public class GoodsShow {
                    public GoodsColorSize color;
                    public GoodsColorSize skuSize;

                    /**
                     * Shared by both color and skuSize, so one shape describes either option
                     * group.
                     */
                    public class GoodsColorSize {
                        public String label;
                        public String type;
                        public List<String> list;
                    }
                }

                public class GoodsAlbum {
                    public String title;
                    public String img120url;
                    public String img320url;
                    public String img640url;
                }
            }
        }

        public class OrderGoodsDetailCutPrice {
            public String price;
            public String name;
            public String deliveryNo;
        }


    }


}
