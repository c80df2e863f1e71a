/*
 * Holds search settings: an app id, hint text, a link url, a list of HotwordsBean entries and a
 * SearchQueryBean preview. Each field is stored as given.
 */
package com.qualerix.mobile.lib.entity.bean.media.cloud;

import com.qualerix.mobile.lib.entity.BaseBean;

import java.util.List;

public class SearchBean extends BaseBean {

    private String appId;
    private String hint;
    private List<HotwordsBean> hotwords;
    private String linkUrl;
    /**
     * The JSON for this field may use title and tips keys, which SearchQueryBean maps onto its own
     * fields.
     */
    private SearchQueryBean preview;

    public String getAppId() {
        return appId;
    }

    public String getHint() {
        return hint;
    }

    public List<HotwordsBean> getHotwords() {
        return hotwords;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public SearchQueryBean getPreview() {
        return preview;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setHotwords(List<HotwordsBean> hotwords) {
        this.hotwords = hotwords;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setPreview(SearchQueryBean preview) {
        this.preview = preview;
    }

    @Override
    public String toString() {
        // Prints only hint and preview, leaving out appId, hotwords and linkUrl. preview prints
        // through SearchQueryBean's toString.
        return "SearchBean{" +
                "hint='" + hint + '\'' +
                ", preview=" + preview +
                '}';
    }
}
