/*
 * Declares one call that checks a device's firmware version. It posts the request to the V3 user
 * endpoint and returns an rx Observable of the check response.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.romupdate.CheckDeviceRomRequest;
import com.velravik.sdk.platform.response.romupdate.CheckDeviceRomResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V3)
@Host("platform-api.example")
public interface RomUpdateServiceV3Interface {
    /**
     * 检查设备固件版本
     */
    @POST("/apiv3/user")
    Observable<CheckDeviceRomResponse> checkDeviceRomVersion(@Body CheckDeviceRomRequest checkDeviceRomRequest);
}
