package com.melteren.watermeter.bean;

/**
 * Asks for the access token of a camera cloud; brandName names the cloud ("YingShi").
 */
public class GetYSCameraTokenRequestBean extends BaseRequestBean {

    private String brandName;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}
