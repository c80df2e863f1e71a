package com.qualerix.mobile.lib.entity.bean.media.cloud.template;

import com.qualerix.mobile.lib.entity.BaseBean;

/**
 * Both fields stay null until set. Nothing here supplies defaults.
 */
public class MediaHomeCopyrightTemplate extends BaseBean {

    private String iconUrl;
    private String summary;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getSummary() {
        return summary;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
