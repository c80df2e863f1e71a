/*
 * Groups a control payload: appId, id, an event string, third-party authorization details in
 * auth_third and a list of MediaControlsBean entries. All of these use plain accessors with no
 * validation.
 */
package com.qualerix.mobile.lib.entity.bean.media.cloud.data;

import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaControlsBean;
import com.qualerix.mobile.lib.entity.bean.remotechannel.RCBaseBean;

import java.util.List;

public class MediaControlsData extends RCBaseBean {
    /**
     * ControlsAuthThird is not imported, so it resolves from this same package; the underscore in
     * the field name carries into getAuth_third and setAuth_third.
     */
    private ControlsAuthThird auth_third;
    private String appId;
    private String event;
    private String id;
    /**
     * Holds whatever list setControls received, stored as passed; null until set.
     */
    private List<MediaControlsBean> controls;

    public String getAppId() {
        return appId;
    }

    public ControlsAuthThird getAuth_third() {
        return auth_third;
    }

    public List<MediaControlsBean> getControls() {
        return controls;
    }

    public String getEvent() {
        return event;
    }

    public String getId() {
        return id;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAuth_third(ControlsAuthThird auth_third) {
        this.auth_third = auth_third;
    }

    public void setControls(List<MediaControlsBean> controls) {
        this.controls = controls;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setId(String id) {
        this.id = id;
    }

}
