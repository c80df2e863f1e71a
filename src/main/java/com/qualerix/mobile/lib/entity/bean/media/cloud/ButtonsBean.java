/*
 * Holds guide tips, an image url and a link url for a button. The values are set either through
 * the setters or through the nested Builder.
 */
package com.qualerix.mobile.lib.entity.bean.media.cloud;

import com.qualerix.mobile.lib.entity.BaseBean;

/**
 * 功能描述：可视化 buttons
 */
public class ButtonsBean extends BaseBean {

    private String guideTips;
    private String imageUrl;
    private String linkUrl;

    public String getGuideTips() {
        return guideTips;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setGuideTips(String guideTips) {
        this.guideTips = guideTips;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * Writes straight into the one ButtonsBean made in the constructor. It has no method for
     * guideTips, so that field stays null unless setGuideTips is called.
     */
    public static class Builder {
        private ButtonsBean buttonsBean;

        public Builder() {
            this.buttonsBean = new ButtonsBean();
        }

        /**
         * Returns the same instance every time, so builder calls made after build still change the
         * object already returned.
         */
        public ButtonsBean build() {
            return buttonsBean;
        }

        public Builder imageUrl(String imageUrl) {
            this.buttonsBean.imageUrl = imageUrl;
            return this;
        }

        public Builder linkUrl(String linkUrl) {
            this.buttonsBean.linkUrl = linkUrl;
            return this;
        }
    }
}
