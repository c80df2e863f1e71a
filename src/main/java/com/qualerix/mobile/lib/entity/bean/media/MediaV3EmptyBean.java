/*
 * Holds title, subtitle, image url and image type strings for an empty page. The class is final
 * and its getters and setters are private, so other classes can't call them. toString reads the
 * fields directly.
 */
package com.qualerix.mobile.lib.entity.bean.media;

/**
 * 功能描述：空页面
 */
public final class MediaV3EmptyBean {

    private String title;
    private String subtitle;
    private String imageUrl;
    private String imageType;

    private String getTitle() {
        return title;
    }

    private String getSubtitle() {
        return subtitle;
    }

    private String getImageUrl() {
        return imageUrl;
    }

    private String getImageType() {
        return imageType;
    }

    @Override
    public final String toString() {
        // Each field prints in single quotes, so unset fields appear as 'null', e.g.
        // MediaV3EmptyBean{title='null', ...}.
        return "MediaV3EmptyBean{" +
                "title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", imageType='" + imageType + '\'' +
                '}';
    }

    private void setTitle(String title) {
        this.title = title;
    }

    private void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    private void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    private void setImageType(String imageType) {
        this.imageType = imageType;
    }
}
