/*
 * Response wrapper holding a list of PersonalLinkBean links, which is null until setLinks is
 * called.
 */
package com.dalretia.kanjia.bean;

import java.util.List;

public class CenterConfBean extends BaseBean {

    private List<PersonalLinkBean> links;

    public List<PersonalLinkBean> getLinks() {
        return links;
    }

    public void setLinks(List<PersonalLinkBean> links) {
        this.links = links;
    }
}
