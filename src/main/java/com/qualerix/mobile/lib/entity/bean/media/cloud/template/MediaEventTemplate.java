package com.qualerix.mobile.lib.entity.bean.media.cloud.template;

import com.qualerix.mobile.lib.entity.bean.media.cloud.ButtonsBean;
import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaItem;
import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaPlayControlInfo;
import com.qualerix.mobile.lib.entity.bean.remotechannel.RCBaseBean;

import java.util.List;

public class MediaEventTemplate extends RCBaseBean {

    private MediaItem item;
    private MediaPlayControlInfo controlInfo;
    private String style;
    /**
     * The Builder has no step for this field; it is set with setCopyright on the built object.
     */
    private MediaHomeCopyrightTemplate copyright;
    private List<ButtonsBean> titleButtons;

    public MediaPlayControlInfo getControlInfo() {
        return controlInfo;
    }

    public MediaHomeCopyrightTemplate getCopyright() {
        return copyright;
    }

    public MediaItem getItem() {
        return item;
    }

    public String getStyle() {
        return style;
    }

    public List<ButtonsBean> getTitleButtons() {
        return titleButtons;
    }

    public void setControlInfo(MediaPlayControlInfo controlInfo) {
        this.controlInfo = controlInfo;
    }

    public void setCopyright(MediaHomeCopyrightTemplate copyright) {
        this.copyright = copyright;
    }

    public void setItem(MediaItem item) {
        this.item = item;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTitleButtons(List<ButtonsBean> titleButtons) {
        this.titleButtons = titleButtons;
    }

    /**
     * Every build call on one Builder returns the same instance. Later chained calls keep changing
     * it, so a template that was already built changes too.
     */
    public static class Builder {

        /**
         * Created in the constructor and never replaced, so all builder calls act on this one
         * object.
         */
        private MediaEventTemplate mediaPlayV3Data;

        public Builder() {
            mediaPlayV3Data = new MediaEventTemplate();
        }

        public MediaEventTemplate build() {
            return mediaPlayV3Data;
        }

        /**
         * Returns this so calls chain, for example new Builder().mediaItem(item).style(s).build().
         */
        public Builder mediaItem(MediaItem mediaItem) {
            mediaPlayV3Data.setItem(mediaItem);
            return this;
        }

        public Builder mediaPlayControl(MediaPlayControlInfo mediaPlayControlInfo) {
            mediaPlayV3Data.setControlInfo(mediaPlayControlInfo);
            return this;
        }

        public Builder style(String style) {
            mediaPlayV3Data.setStyle(style);
            return this;
        }

        /**
         * The list is stored as passed, not copied.
         */
        public Builder titleButtons(List<ButtonsBean> titleButtons) {
            mediaPlayV3Data.setTitleButtons(titleButtons);
            return this;
        }
    }
}
