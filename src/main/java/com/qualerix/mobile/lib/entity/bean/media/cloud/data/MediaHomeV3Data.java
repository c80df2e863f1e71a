/*
 * Holds the home screen's component list and an authorization template, and has a toString that
 * shows both.
 */
package com.qualerix.mobile.lib.entity.bean.media.cloud.data;

import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaComponentItem;
import com.qualerix.mobile.lib.entity.bean.media.cloud.template.MediaAuthBean;
import com.qualerix.mobile.lib.entity.bean.remotechannel.RCBaseBean;

import java.util.List;

/**
 * MediaHomeV3Data::首页Data
 */

public class MediaHomeV3Data extends RCBaseBean {

    private List<MediaComponentItem> components;

    private MediaAuthBean auth;

    public List<MediaComponentItem> getComponents() {
        return components;
    }

    public MediaAuthBean getAuth() {
        return auth;
    }

    public void setComponents(List<MediaComponentItem> components) {
        this.components = components;
    }

    public void setAuth(MediaAuthBean auth) {
        this.auth = auth;
    }

    @Override
    public String toString() {
        // Relies on List.toString and MediaAuthBean.toString, giving nested output such as
        // MediaHomeV3Data{components=[...], auth=MediaAuthBean{style='...', ...}}; a null field
        // prints as null.
        return "MediaHomeV3Data{" +
                "components=" + components +
                ", auth=" + auth +
                '}';
    }
}
