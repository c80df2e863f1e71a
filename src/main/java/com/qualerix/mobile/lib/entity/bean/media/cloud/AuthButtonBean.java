/*
 * Holds a button's title and link url, with plain getters and setters.
 */
package com.qualerix.mobile.lib.entity.bean.media.cloud;

import com.qualerix.mobile.lib.entity.BaseBean;

/**
 * 功能描述： 授权Button
 */
public class AuthButtonBean extends BaseBean {

    private String linkUrl;
    private String title;

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Prints title before linkUrl, each in single quotes, e.g. AuthButtonBean{title='Sign in',
        // linkUrl='null'} when no link was set.
        return "AuthButtonBean{" +
                "title='" + title + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                '}';
    }
}
