/*
 * Declares one firmware update call that posts to /v4/iot_user_device and returns an rx Observable
 * of the V4 response.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.romupdate.RomUpdateRequestV4;
import com.velravik.sdk.platform.response.romupdate.RomUpdateResponseV4;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Tagged CMS V5 even though the path has a /v4 prefix and no query string.
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("platform-api.example")
public interface RomUpdateServiceV4Interface {
  /**
   * 检查设备固件版本 V4
   */
  @POST("/v4/iot_user_device")
  Observable<RomUpdateResponseV4> romUpdateV4(@Body RomUpdateRequestV4 request);
}
