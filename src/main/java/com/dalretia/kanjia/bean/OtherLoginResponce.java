/*
 * Wraps a login reply's payload in a private data field of the inner OtherLoginData type, read and
 * written through getData and setData. OtherLoginData holds hxId, hxPsd, the head image, userId,
 * userName, level and balance values as strings with plain accessors. Because OtherLoginData is an
 * inner class, each instance is tied to an enclosing OtherLoginResponce. Unlike LoginResponce,
 * which keeps uid at the top level, this reply carries userId and userName inside the nested
 * object.
 */
package com.dalretia.kanjia.bean;

public class OtherLoginResponce extends BaseBean {

    private OtherLoginData data;

    /**
     * Returns null until setData runs, so check it before reading any nested field.
     */
    public OtherLoginData getData() {
        return data;
    }

    public void setData(OtherLoginData data) {
        this.data = data;
    }

    public class OtherLoginData
    {
        private String hxId;
        private String hxPsd;
        private String headIcon;//头像图片
        private String userId;
        private String userName;
        private String myStock;//我的金币数量
        private String myWealth;//我的财富
        private String sharePrice;

        public String getHxId() {
            return hxId;
        }

        public void setHxId(String hxId) {
            this.hxId = hxId;
        }

        public String getHxPsd() {
            return hxPsd;
        }

        public void setHxPsd(String hxPsd) {
            this.hxPsd = hxPsd;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public void setHeadIcon(String headIcon) {
            this.headIcon = headIcon;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getMyStock() {
            return myStock;
        }

        public void setMyStock(String myStock) {
            this.myStock = myStock;
        }

        public String getMyWealth() {
            return myWealth;
        }

        public void setMyWealth(String myWealth) {
            this.myWealth = myWealth;
        }

        public String getSharePrice() {
            return sharePrice;
        }

        public void setSharePrice(String sharePrice) {
            this.sharePrice = sharePrice;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        /**
         * Declared after its accessors; field position in the class body has no effect on them.
         */
        private String  level;
    }





}
