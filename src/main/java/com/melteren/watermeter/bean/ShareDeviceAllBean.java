/*
 * Serializable pairing of a map from string keys to ShareDeviceAuthorityItemBean with one
 * ShareDeviceTimeBean.
 */
package com.melteren.watermeter.bean;

import java.io.Serializable;
import java.util.Map;

public class ShareDeviceAllBean implements Serializable {

    /**
     * Java serialization writes this map and its values along with the bean, so a non-serializable
     * map or value makes writeObject throw NotSerializableException.
     */
    private Map<String, ShareDeviceAuthorityItemBean> authority;
    private ShareDeviceTimeBean timeSection;

    public Map<String, ShareDeviceAuthorityItemBean> getAuthority() {
        return authority;
    }

    public ShareDeviceTimeBean getTimeSection() {
        return timeSection;
    }

    public void setAuthority(Map<String, ShareDeviceAuthorityItemBean> authority) {
        this.authority = authority;
    }

    public void setTimeSection(ShareDeviceTimeBean timeSection) {
        this.timeSection = timeSection;
    }
}
