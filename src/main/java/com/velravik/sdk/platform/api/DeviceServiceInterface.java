/*
 * Declares the device list and add operations as Retrofit endpoints that post their request bodies
 * to the same v5 device path and return RxJava Observables of the paired responses.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.device.GetSubDeviceListRequest;
import com.velravik.sdk.platform.request.device.UserDeviceAddRequest;
import com.velravik.sdk.platform.request.device.UserDeviceListRequest;
import com.velravik.sdk.platform.response.device.SubDeviceListResponse;
import com.velravik.sdk.platform.response.device.UserDeviceAddResponse;
import com.velravik.sdk.platform.response.device.UserDeviceListResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 此接口是有关于设备信息模块的提供的服务 如获得用户设备列表函数,添加设备函数
 */
@Host("video-cms.platform.example")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface DeviceServiceInterface {
    /**
     * This path is a literal rather than a shared constant. DeviceInfoInterface and
     * DeviceShareInterface repeat it, so a change must be made in each.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<UserDeviceAddResponse> addDevice(@Body UserDeviceAddRequest request);

    /**
     * 获取用户绑定的设备列表
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<UserDeviceListResponse> getDeviceList(@Body UserDeviceListRequest request);


    /**
     * Like getDeviceList, this relies on the request class alone to mark the operation.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<SubDeviceListResponse> getSubDeviceList(@Body GetSubDeviceListRequest request);
}
