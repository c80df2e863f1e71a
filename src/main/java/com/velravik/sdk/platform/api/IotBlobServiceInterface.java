/*
 * Declares Retrofit calls on the V5 blob endpoint for reading and writing a device's custom data
 * and for uploading and fetching its panorama. All four post to the same URL with the same fixed
 * query string, so the request body type decides the operation. Each returns an rx Observable of
 * its own response class.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.iotdevice.GetDeviceCustomDataRequest;
import com.velravik.sdk.platform.request.iotdevice.GetDevicePanoramaRequest;
import com.velravik.sdk.platform.request.iotdevice.SetDeviceCustomDataRequest;
import com.velravik.sdk.platform.request.iotdevice.UploadDevicePanoramaRequest;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceCustomDataResponse;
import com.velravik.sdk.platform.response.iotdevice.GetDevicePanoramaResponse;
import com.velravik.sdk.platform.response.iotdevice.SetDeviceCustomDataResponse;
import com.velravik.sdk.platform.response.iotdevice.UploadDevicePanoramaResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Unlike the other interfaces in this package, this one is tagged with the storage host instead of
 * the platform host, while keeping the CMS V5 version tag.
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("storage-api.example")
public interface IotBlobServiceInterface {
  /**
   * 获取设备自定义区域
   */
  @POST("/api/app/v5/blob?client_id=%1s&token=")
  Observable<GetDeviceCustomDataResponse> getDeviceCustomData(@Body GetDeviceCustomDataRequest request);

  /**
   * 设置设备自定义区域
   */
  @POST("/api/app/v5/blob?client_id=%1s&token=")
  Observable<SetDeviceCustomDataResponse> setDeviceCustomData(@Body SetDeviceCustomDataRequest request);

  /**
   * 上传全景图
   */
  @POST("/api/app/v5/blob?client_id=%1s&token=")
  Observable<UploadDevicePanoramaResponse> uploadDevicePanorama(@Body UploadDevicePanoramaRequest request);

  /**
   * 获取全景图
   */
  @POST("/api/app/v5/blob?client_id=%1s&token=")
  Observable<GetDevicePanoramaResponse> getDevicePanorama(@Body GetDevicePanoramaRequest request);

}
