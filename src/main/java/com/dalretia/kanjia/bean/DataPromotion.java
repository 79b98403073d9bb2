/*
 * Holds one promotion entry with its selectable options; update refreshes the display fields from
 * another instance but leaves type, activityId, group and isSele as they were.
 */
package com.dalretia.kanjia.bean;

import java.util.List;

public class DataPromotion{
    public String title;
    public String icon;
    public String enable;
    public String type;
    public String typeName;
    public String url;
    public String optionName = "选择优惠券";
    public String activityId;
    public List<Option> options;
    /**
     * Starts at -1, and no method here changes it.
     */
    public int group = -1;
    public boolean isSele = true;

    /**
     * Copies by reference from data, which must be non-null or the first read throws
     * NullPointerException.
     */
    public void update(DataPromotion data) {
        this.title = data.title;
        this.icon = data.icon;
        this.typeName = data.typeName;
        this.url = data.url;
        this.enable = data.enable;
        options = null;
        this.optionName = data.optionName;
        this.options = data.options;
    }

    /**
     * Inner, non-static class, so each Option needs an enclosing DataPromotion instance.
     */
    public class Option{
        public String name;
        public String couponId;
        public  boolean isSele = false;
    }
}
