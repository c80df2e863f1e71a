package com.melteren.watermeter.bean;

/**
 * Answer of a head image upload: the URL the image is kept under.
 */
public class HeadImgUrl extends BaseResultBean {

    private String headImgFileUrl;

    public String getHeadImgFileUrl() {
        return headImgFileUrl;
    }

    public void setHeadImgFileUrl(String headImgFileUrl) {
        this.headImgFileUrl = headImgFileUrl;
    }
}
