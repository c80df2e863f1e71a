/*
 * Adds a single field to BaseRequestBean, the push channel id, which is stored and returned by a
 * plain accessor pair.
 */
package com.melteren.watermeter.bean;

public class LogoutRequestBean extends BaseRequestBean{
    private String pushChannelId;

    public String getPushChannelId() {
        return pushChannelId;
    }

    public void setPushChannelId(String pushChannelId) {
        this.pushChannelId = pushChannelId;
    }

}
