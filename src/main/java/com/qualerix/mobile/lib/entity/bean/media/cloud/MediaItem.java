/*
 * Holds one media entry: the id, type, image url and type, title, subtitle, link url, offset,
 * duration, extend and played strings, an enable flag and a list of InfoBean entries. Objects are
 * filled either by setters or by the nested Builder, which writes straight into the fields of one
 * instance. Time-like values such as offset and duration are kept as strings, so no parsing or
 * range check happens here. Nothing is copied, so list references are shared with whoever set
 * them.
 */
package com.qualerix.mobile.lib.entity.bean.media.cloud;

import com.qualerix.mobile.lib.entity.BaseBean;

import java.util.List;

public class MediaItem extends BaseBean {

    private String id;
    private String type;
    private String imageUrl;
    private String imageType;
    private String title;
    private String subtitle;
    private String linkUrl;
    /**
     * Starts true, so an item made by the constructor or the Builder is enabled until
     * setEnable(false) is called. The Builder has no method for this field. Gson uses the no-arg
     * constructor, so it leaves the field true when the JSON lacks the key.
     */
    private boolean enable = true;
    private String offset;
    private String duration;
    private String extend;
    private String played;
    /**
     * Stored and returned as the same reference, so a null list stays null.
     */
    private List<InfoBean> infos;

    public String getDuration() {
        return duration;
    }

    public String getExtend() {
        return extend;
    }

    public String getId() {
        return id;
    }

    public String getImageType() {
        return imageType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<InfoBean> getInfos() {
        return infos;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getOffset() {
        return offset;
    }

    public String getPlayed() {
        return played;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setInfos(List<InfoBean> infos) {
        this.infos = infos;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public void setPlayed(String played) {
        this.played = played;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints every field except played. String fields appear in single quotes and enable
        // appears bare. infos prints through each InfoBean's toString.
        return "MediaItem{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", imageType='" + imageType + '\'' +
                ", title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", enable=" + enable +
                ", offset='" + offset + '\'' +
                ", duration='" + duration + '\'' +
                ", extend='" + extend + '\'' +
                ", infos=" + infos +
                '}';
    }

    /**
     * Fills one MediaItem created in the constructor. Each method sets one field and returns this
     * builder so calls can be chained. It has no methods for enable or played, so enable stays
     * true and played stays null unless they are set on the built object.
     */
    public static class Builder {
        private MediaItem mediaItem;

        public Builder() {
            this.mediaItem = new MediaItem();
        }

        /**
         * Returns the same instance on every call, so builder calls made after build still change
         * the object already handed out. A separate item needs a new Builder.
         */
        public MediaItem build() {
            return this.mediaItem;
        }

        public Builder duration(String duration) {
            this.mediaItem.duration = duration;
            return this;
        }

        public Builder extend(String extend) {
            this.mediaItem.extend = extend;
            return this;
        }

        public Builder id(String id) {
            this.mediaItem.id = id;
            return this;
        }

        public Builder imageType(String imageType) {
            this.mediaItem.imageType = imageType;
            return this;
        }

        public Builder imageUrl(String imageUrl) {
            this.mediaItem.imageUrl = imageUrl;
            return this;
        }

        /**
         * Keeps the given list reference rather than a copy.
         */
        public Builder infos(List<InfoBean> infos) {
            this.mediaItem.infos = infos;
            return this;
        }

        public Builder linkUrl(String linkUrl) {
            this.mediaItem.linkUrl = linkUrl;
            return this;
        }

        public Builder offset(String offset) {
            this.mediaItem.offset = offset;
            return this;
        }

        public Builder subtitle(String subtitle) {
            this.mediaItem.subtitle = subtitle;
            return this;
        }

        public Builder title(String title) {
            this.mediaItem.title = title;
            return this;
        }

        public Builder type(String type) {
            this.mediaItem.type = type;
            return this;
        }
    }
}
