/*
 * Share settings for a bargain item: title, image URL, content text, an int array shareData and an
 * activity URL. It is Serializable, so it can be nested inside a serialized BargainBean.
 */
package com.dalretia.kanjia.bean;

import java.io.Serializable;

public class BargainShareBean implements Serializable{

    private String shareTitle;
    private String imgUrl;
    private String shareContent;
    private int[] shareData;
    private String activityUrl;


    /**
     * Returns the stored array itself, so changes a caller makes to it show up in this bean.
     */
    public int[] getShareData() {
        return shareData;
    }

    public void setShareData(int[] shareData) {
        this.shareData = shareData;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }
}
