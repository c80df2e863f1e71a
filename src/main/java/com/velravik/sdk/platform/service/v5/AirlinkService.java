/*
 * Wraps two platform calls for putting new devices on Wi-Fi. One turns the account, language,
 * SSID, password and MAC values into serialised Wi-Fi data plus a check code. The other uses a
 * check code to list the device ids that joined. A single instance is kept for getService.
 */
package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.http.retrofit.RetrofitFactory;
import com.velravik.sdk.platform.api.v5.AirlinkServiceInterface;
import com.velravik.sdk.platform.base.BaseService;
import com.velravik.sdk.platform.request.v5.airlink.GetSerialWifiInfoRequest;
import com.velravik.sdk.platform.request.v5.airlink.GetWifiDevicesRequest;
import com.velravik.sdk.platform.result.v5.airlink.GetSerialWifiInfoResult;
import com.velravik.sdk.platform.result.v5.airlink.GetWifiDevicesResult;

import rx.Observable;

/** Wi-Fi set-up of new devices: the serialised Wi-Fi data to send, and the devices that joined. */
public class AirlinkService extends BaseService {
    private static final AirlinkService service = new AirlinkService();

    public static AirlinkService getService() {
        return service;
    }

    public Observable<GetSerialWifiInfoResult> getSerialWifiInfo(int requestId, String account, String lang,
                                                                 String ssid, String password, int[] mac) {
        // ssid, password and the mac array go into the request unchanged; the result holds both
        // strings from the response.
        return checked(RetrofitFactory.create(AirlinkServiceInterface.class)
                .getSerialWifiInfo(new GetSerialWifiInfoRequest(requestId, account, lang, ssid, password, mac)))
                .map(response -> new GetSerialWifiInfoResult(response.getSerialWifiInfo(), response.getCheckCode()));
    }

    /** The ids of the devices that joined the Wi-Fi with this check code. */
    public Observable<GetWifiDevicesResult> getDevicesInTargetWifi(int requestId, String account, String checkCode) {
        // The result holds the response's id list as given, which may be null.
        return checked(RetrofitFactory.create(AirlinkServiceInterface.class)
                .getWifiDevices(new GetWifiDevicesRequest(requestId, account, checkCode)))
                .map(response -> new GetWifiDevicesResult(response.getDeviceIds()));
    }
}
