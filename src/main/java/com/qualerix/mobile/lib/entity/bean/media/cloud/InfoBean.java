/*
 * Holds a title and an icon url. MediaItem keeps a list of these in its infos field.
 */
package com.qualerix.mobile.lib.entity.bean.media.cloud;

import com.qualerix.mobile.lib.entity.BaseBean;

public class InfoBean extends BaseBean {

    private String iconUrl;
    private String title;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Prints title, then iconUrl, both in single quotes, so unset values appear as 'null'.
        return "InfoBean{" +
                "title='" + title + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                '}';
    }
}
