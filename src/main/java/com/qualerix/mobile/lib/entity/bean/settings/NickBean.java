/*
 * Adds a flag number, an icon string and pick and upload booleans to the fields inherited from
 * ContactBean, and marks the type Serializable so instances can go through Java serialization.
 */
package com.qualerix.mobile.lib.entity.bean.settings;

import java.io.Serializable;

public class NickBean extends ContactBean implements Serializable {
    /**
     * All four fields start as 0, null and false until their setters run.
     */
    private int flag;
    private String icon;
    private boolean pick;
    private boolean upload;

    public int getFlag() {
        return flag;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isPick() {
        return pick;
    }

    public boolean isUpload() {
        return upload;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPick(boolean pick) {
        this.pick = pick;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }
}
