/*
 * Adds two strings to BaseResponse, the serial Wi-Fi info and a check code, each read through its
 * own getter.
 */
package com.velravik.sdk.platform.response.v5.airlink;

import com.velravik.sdk.platform.base.BaseResponse;

/** Platform answer. */
public class GetSerialWifiInfoResponse extends BaseResponse {
    private String serialWifiInfo;
    /**
     * Held apart from serialWifiInfo, and nothing here checks one against the other.
     */
    private String checkCode;

    public String getSerialWifiInfo() {
        return serialWifiInfo;
    }

    public String getCheckCode() {
        return checkCode;
    }
}
