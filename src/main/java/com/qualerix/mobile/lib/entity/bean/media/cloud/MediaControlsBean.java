/*
 * Holds one control entry: an intent string, a title, a type and a boolean state that defaults to
 * false. MediaDetailMoreBean keeps a list of these. toString prints the string fields in single
 * quotes and state bare.
 */
package com.qualerix.mobile.lib.entity.bean.media.cloud;

import com.qualerix.mobile.lib.entity.BaseBean;

public class MediaControlsBean extends BaseBean {

    private String intent;

    private String title;

    private String type;

    /**
     * Read through isState, the usual Java getter form for a boolean field.
     */
    private boolean state;

    public String getIntent() {
        return intent;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isState() {
        return state;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "MediaControlsBean{" +
                ", type='" + type + '\'' +
                ", intent='" + intent + '\'' +
                ", title='" + title + '\'' +
                ", state=" + state +
                '}';
    }
}
