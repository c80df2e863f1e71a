package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.deviceinfo.v3.DeviceAddedOnlineRequestV3;
import com.velravik.sdk.platform.request.deviceinfo.v3.DeviceBaseInfoRequestV3;
import com.velravik.sdk.platform.request.deviceinfo.v3.DeviceDetailInfoRequestV3;
import com.velravik.sdk.platform.request.deviceinfo.v3.DeviceFeatureRequestV3;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceAddedOnlineResponseV3;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceBaseInfoResponseV3;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceDetailInfoResponseV3;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceFeatureResponseV3;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 此接口是有关于设备信息模块的提供的服务 如获得设备特征信息函数
 */
@Host("video-cms.platform.example")
@ApiVersion(ApiVersion.Version.CMS_V3)
public interface DeviceInfoInterfaceV3 {

  /**
   * 获取设备基本信息，设备在线状态
   */
  @POST("/apiv3/user")
  Observable<DeviceBaseInfoResponseV3> getDeviceBaseInfo(@Body DeviceBaseInfoRequestV3 deviceBaseInfoRequest);

  /**
   * 设备被添加在线状态
   */
  @POST("/apiv3/user")
  Observable<DeviceAddedOnlineResponseV3> getDeviceAddedOnline(@Body DeviceAddedOnlineRequestV3 deviceAddedOnlineRequest);

  /**
   * 获取设备详细信息，如上次添加时间等等
   */
  @POST("/apiv3/user")
  Observable<DeviceDetailInfoResponseV3> getDeviceDetailInfo(@Body DeviceDetailInfoRequestV3 deviceDetailInfoRequest);

  /**
   * 获取设备特征属性
   */
  @POST("/apiv3/user")
  Observable<DeviceFeatureResponseV3> getDeviceFeature(@Body DeviceFeatureRequestV3 deviceFeatureRequest);

}
