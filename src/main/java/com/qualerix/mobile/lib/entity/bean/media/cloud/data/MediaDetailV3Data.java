/*
 * Bundles the parts of a media detail page: an info block, a list block, an authorization template
 * and an empty-state bean. Each part is held by reference with a getter and setter.
 */
package com.qualerix.mobile.lib.entity.bean.media.cloud.data;

import com.qualerix.mobile.lib.entity.bean.media.MediaV3EmptyBean;
import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaDetailInfoBean;
import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaDetailListBean;
import com.qualerix.mobile.lib.entity.bean.media.cloud.template.MediaAuthBean;
import com.qualerix.mobile.lib.entity.bean.remotechannel.RCBaseBean;

/**
 * MediaDetailV3Data::媒资详情页 Data
 */

public class MediaDetailV3Data extends RCBaseBean {

    private MediaDetailInfoBean info;
    private MediaDetailListBean list;
    /**
     * auth and empty are set independently of info and list, and nothing here ties which of them
     * are present, so callers null-check each one.
     */
    private MediaAuthBean auth;
    /**
     * Uses MediaV3EmptyBean from the parent media package, not the MediaEmptyBean type that
     * MediaSearchV3Data uses.
     */
    private MediaV3EmptyBean empty;

    public MediaAuthBean getAuth() {
        return auth;
    }

    public MediaV3EmptyBean getEmpty() {
        return empty;
    }

    public MediaDetailInfoBean getInfo() {
        return info;
    }

    public MediaDetailListBean getList() {
        return list;
    }

    public void setAuth(MediaAuthBean auth) {
        this.auth = auth;
    }

    public void setEmpty(MediaV3EmptyBean empty) {
        this.empty = empty;
    }

    public void setInfo(MediaDetailInfoBean info) {
        this.info = info;
    }

    public void setList(MediaDetailListBean list) {
        this.list = list;
    }
}
