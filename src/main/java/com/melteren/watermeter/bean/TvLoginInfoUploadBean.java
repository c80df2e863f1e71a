/*
 * Request object extending BaseRequestBean that adds a single push channel id string, which is
 * null until set and stored exactly as given.
 */
package com.melteren.watermeter.bean;

public class TvLoginInfoUploadBean extends BaseRequestBean {
    /**
     * 用于TV端上报推送通道id
     */
    private String pushChannelId;

    public String getPushChannelId() {
        return pushChannelId;
    }

    public void setPushChannelId(String pushChannelId) {
        this.pushChannelId = pushChannelId;
    }
}
