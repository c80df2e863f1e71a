/*
 * Pairs the serialised Wi-Fi data from AirlinkService.getSerialWifiInfo with a check code, and
 * AirlinkService.getDevicesInTargetWifi takes a check code to ask which devices joined.
 */
package com.velravik.sdk.platform.result.v5.airlink;

/** What the service call hands its caller. */
public class GetSerialWifiInfoResult {
    private String serialWifiInfo;
    private String checkCode;

    public GetSerialWifiInfoResult(String serialWifiInfo, String checkCode) {
        this.serialWifiInfo = serialWifiInfo;
        this.checkCode = checkCode;
    }

    public String getSerialWifiInfo() {
        return serialWifiInfo;
    }

    public String getCheckCode() {
        return checkCode;
    }
}
