package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceAddedOnlineRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceBaseInfoRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceDetailInfoRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceFeatureRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceRomCheckRequestV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceAddedOnlineResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceBaseInfoResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceDetailInfoResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceFeatureResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceRomCheckResponseV4;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 此接口是有关于设备信息模块的提供的服务 如获得设备特征信息函数,检测设备固件
 */
@Host("video-cms.platform.example")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface DeviceInfoInterface {

    /**
     * 获取设备基本信息，设备在线状态
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<DeviceBaseInfoResponseV4> getDeviceBaseInfo(@Body DeviceBaseInfoRequestV4 deviceBaseInfoRequest);

    /**
     * 获取设备详细信息，如上次添加时间等等
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<DeviceDetailInfoResponseV4> getDeviceDetailInfo(@Body DeviceDetailInfoRequestV4 deviceDetailInfoRequest);

    /**
     * 获取设备特征属性
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<DeviceFeatureResponseV4> getDeviceFeature(@Body DeviceFeatureRequestV4 deviceFeatureRequest);

    /**
     * 设备被添加在线状态
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<DeviceAddedOnlineResponseV4> getDeviceAddedOnline(@Body DeviceAddedOnlineRequestV4 deviceAddedOnlineRequest);

    /**
     * 固件检测
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<DeviceRomCheckResponseV4> checkDeviceRom(@Body DeviceRomCheckRequestV4 deviceRomCheckRequest);

}
