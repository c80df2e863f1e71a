/*
 * Declares the device sharing operations as Retrofit endpoints on the v5 device path. Each posts
 * its request body and returns an RxJava Observable of the paired response. The request and
 * response classes come from the share package rather than the request and response packages.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.share.DelDeviceSharerRequest;
import com.velravik.sdk.platform.share.DelDeviceSharerResponse;
import com.velravik.sdk.platform.share.ListDeviceSharerRequest;
import com.velravik.sdk.platform.share.ListDeviceSharerResponse;
import com.velravik.sdk.platform.share.UserDeviceShareRequest;
import com.velravik.sdk.platform.share.UserDeviceShareResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 设备分享接口
 */
@Host("video-cms.platform.example")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface DeviceShareInterface {

  /**
   * Shares its URL with the two calls below, so the request class is what separates them.
   */
  @POST("/v5/device?client_id=%1s&token=")
  Observable<UserDeviceShareResponse> ownerShareOrCancelDevice(@Body UserDeviceShareRequest request);

  //获取设备的分享用户列表信息
  @POST("/v5/device?client_id=%1s&token=")
  Observable<ListDeviceSharerResponse> getDeviceSharedUser(@Body ListDeviceSharerRequest request);

  //删除设备的某个分享用户
  @POST("/v5/device?client_id=%1s&token=")
  Observable<DelDeviceSharerResponse> delDeviceSharedUser(@Body DelDeviceSharerRequest request);

}
