/*
 * Carries the remote app configuration on top of RCBaseBean in three parts: a binder entry, a list
 * of internal apps and a list of sidebar entries. The setters keep the objects they are given and
 * the getters return those same objects, so callers share the lists rather than copies.
 */
package com.qualerix.mobile.lib.xbase.mobile.bean;

import com.qualerix.mobile.lib.entity.bean.remotechannel.RCBaseBean;

import java.util.List;

public class AppConfigBean extends RCBaseBean {

    private BinderConfig binderConfig;
    private List<InternalAppBean> internalAppList;
    private List<SidebarBean> sidebarList;


    public BinderConfig getBinderConfig() {
        return binderConfig;
    }

    public List<InternalAppBean> getInternalAppList() {
        return internalAppList;
    }

    public List<SidebarBean> getSidebarList() {
        return sidebarList;
    }

    public void setBinderConfig(BinderConfig binderConfig) {
        this.binderConfig = binderConfig;
    }

    public void setInternalAppList(List<InternalAppBean> internalAppList) {
        this.internalAppList = internalAppList;
    }

    public void setSidebarList(List<SidebarBean> sidebarList) {
        this.sidebarList = sidebarList;
    }
}
