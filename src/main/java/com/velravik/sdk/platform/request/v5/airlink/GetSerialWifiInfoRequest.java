/*
 * Request carrying an account, language, network name, password and MAC values; the constructor
 * forwards a fixed command name and the requestId to BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.airlink;

import com.velravik.sdk.platform.base.BaseRequest;

/** Body of a platform request; cmd names the call. */
public class GetSerialWifiInfoRequest extends BaseRequest {
    public String account;
    public String lang;
    public String ssid;
    public String password;
    public int[] mac;

    public GetSerialWifiInfoRequest(int requestId, String account, String lang, String ssid, String password, int[] mac) {
        super("GetSerialWifiInfo", requestId);
        this.account = account;
        this.lang = lang;
        this.ssid = ssid;
        this.password = password;
        // The array reference is kept, not copied, so later writes to it by the caller show up in
        // this request.
        this.mac = mac;
    }
}
