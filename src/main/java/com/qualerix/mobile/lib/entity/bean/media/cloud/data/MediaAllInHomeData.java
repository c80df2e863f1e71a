/*
 * Carries the data for a combined home screen: a list of header components, a list of body
 * components and a search block. Each field has a plain getter and setter pair with no checks.
 */
package com.qualerix.mobile.lib.entity.bean.media.cloud.data;

import com.qualerix.mobile.lib.entity.BaseBean;
import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaAllInSearch;
import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaComponentItem;

import java.util.List;

public class MediaAllInHomeData extends BaseBean {
    /**
     * The setters store the caller's list itself without copying or null checks. A getter
     * therefore returns null when nothing was assigned, and edits to the returned list show
     * through.
     */
    private List<MediaComponentItem> components;
    private List<MediaComponentItem> headers;
    private MediaAllInSearch search;

    public List<MediaComponentItem> getComponents() {
        return components;
    }

    public List<MediaComponentItem> getHeaders() {
        return headers;
    }

    public MediaAllInSearch getSearch() {
        return search;
    }

    public void setComponents(List<MediaComponentItem> components) {
        this.components = components;
    }

    public void setHeaders(List<MediaComponentItem> headers) {
        this.headers = headers;
    }

    public void setSearch(MediaAllInSearch search) {
        this.search = search;
    }
}
