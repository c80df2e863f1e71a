/*
 * Holds a banner's content string and the URL it links to as two independent fields with plain
 * getters and setters; nothing ties one to the other.
 */
package com.qualerix.mobile.lib.entity.bean.robot;

import com.qualerix.mobile.lib.entity.BaseBean;

public class HomeBannerBean extends BaseBean{
    private String content;
    private String linkedUrl;

    public String getContent() {
        return content;
    }

    public String getLinkedUrl() {
        return linkedUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLinkedUrl(String linkedUrl) {
        this.linkedUrl = linkedUrl;
    }
}
