/*
 * Holds search results split into groups, plus an authorization template and an empty-state bean
 * for the whole response. Each GroupsBean carries its own title, item style string and MediaItem
 * list. Callers walk groups and then each group's items.
 */
package com.qualerix.mobile.lib.entity.bean.media.cloud.data;

import com.qualerix.mobile.lib.entity.BaseBean;
import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaEmptyBean;
import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaItem;
import com.qualerix.mobile.lib.entity.bean.media.cloud.template.MediaAuthBean;
import com.qualerix.mobile.lib.entity.bean.remotechannel.RCBaseBean;

import java.util.List;

/**
 * MediaSearchV3Data::搜索相关接口返回数据
 */

public class MediaSearchV3Data extends RCBaseBean {

    private List<GroupsBean> groups;
    private MediaAuthBean auth;
    /**
     * Uses MediaEmptyBean from the cloud package, while the V3 list and detail data use
     * MediaV3EmptyBean.
     */
    private MediaEmptyBean empty;

    public MediaAuthBean getAuth() {
        return auth;
    }

    public MediaEmptyBean getEmpty() {
        return empty;
    }

    public List<GroupsBean> getGroups() {
        return groups;
    }

    public void setAuth(MediaAuthBean auth) {
        this.auth = auth;
    }

    public void setEmpty(MediaEmptyBean empty) {
        this.empty = empty;
    }

    public void setGroups(List<GroupsBean> groups) {
        this.groups = groups;
    }

    /**
     * Being a static nested class, it can be created without an outer MediaSearchV3Data instance;
     * it extends BaseBean while the outer class extends RCBaseBean.
     */
    public static class GroupsBean extends BaseBean {
        /**
         * A free-form string; no allowed values are checked here.
         */
        private String itemStyle;
        private List<MediaItem> items;
        private String title;

        public String getItemStyle() {
            return itemStyle;
        }

        public List<MediaItem> getItems() {
            return items;
        }

        public String getTitle() {
            return title;
        }

        public void setItemStyle(String itemStyle) {
            this.itemStyle = itemStyle;
        }

        public void setItems(List<MediaItem> items) {
            this.items = items;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
