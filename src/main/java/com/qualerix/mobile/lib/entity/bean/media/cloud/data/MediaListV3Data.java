/*
 * Describes one page of a media list: a title, the MediaItem entries, an authorization template,
 * an empty-state bean and a pageEnd flag. Each field has plain accessors.
 */
package com.qualerix.mobile.lib.entity.bean.media.cloud.data;

import com.qualerix.mobile.lib.entity.bean.media.MediaV3EmptyBean;
import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaItem;
import com.qualerix.mobile.lib.entity.bean.media.cloud.template.MediaAuthBean;
import com.qualerix.mobile.lib.entity.bean.remotechannel.RCBaseBean;

import java.util.List;

public class MediaListV3Data extends RCBaseBean {

    private String title;
    private MediaAuthBean auth;
    /**
     * Stored as the caller's list reference; null until setItems is called.
     */
    private List<MediaItem> items;
    private MediaV3EmptyBean empty;
    /**
     * Because this is a primitive boolean, it reads false unless setPageEnd(true) is called, so an
     * unset value looks the same as false.
     */
    private boolean pageEnd;

    public MediaAuthBean getAuth() {
        return auth;
    }

    public MediaV3EmptyBean getEmpty() {
        return empty;
    }

    public List<MediaItem> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public boolean isPageEnd() {
        return pageEnd;
    }

    public void setAuth(MediaAuthBean auth) {
        this.auth = auth;
    }

    public void setEmpty(MediaV3EmptyBean empty) {
        this.empty = empty;
    }

    public void setItems(List<MediaItem> items) {
        this.items = items;
    }

    public void setPageEnd(boolean pageEnd) {
        this.pageEnd = pageEnd;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
