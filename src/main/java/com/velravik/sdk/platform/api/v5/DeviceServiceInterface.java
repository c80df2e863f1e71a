/*
 * Declares a small Retrofit service posting device-list, add, assurance, sub-device and plug-info
 * requests to the same /v5/device path as DeviceInfoInterface, but with request.device types for
 * the list, add and sub-device calls.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.device.GetAssuranceServiceRequest;
import com.velravik.sdk.platform.request.device.GetSubDeviceListRequest;
import com.velravik.sdk.platform.request.device.UserDeviceAddRequest;
import com.velravik.sdk.platform.request.device.UserDeviceListRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.PlugGetDeviceInfoRequest;
import com.velravik.sdk.platform.response.device.GetAssuranceServiceResponse;
import com.velravik.sdk.platform.response.device.SubDeviceListResponse;
import com.velravik.sdk.platform.response.device.UserDeviceAddResponse;
import com.velravik.sdk.platform.response.device.UserDeviceListResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.PlugGetDeviceInfoResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("platform-api.example")
public interface DeviceServiceInterface {
    /**
     * Takes request.device.UserDeviceListRequest, not the v5.deviceinfo class used by
     * DeviceInfoInterface.listAllDevice.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<UserDeviceListResponse> getDeviceList(@Body UserDeviceListRequest request);

    /**
     * Uses request.device types; the same-named method in DeviceInfoInterface takes the
     * v5.deviceinfo classes.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<UserDeviceAddResponse> addDevice(@Body UserDeviceAddRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetAssuranceServiceResponse> getAssuranceService(@Body GetAssuranceServiceRequest request);

    /**
     * Returns request.device.SubDeviceListResponse, differing from
     * DeviceInfoInterface.listSubDevice.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<SubDeviceListResponse> getSubDeviceList(@Body GetSubDeviceListRequest request);


    /**
     * The only call here that uses v5.deviceinfo types.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<PlugGetDeviceInfoResponse> getPlugDeviceInfo(@Body PlugGetDeviceInfoRequest request);
    
}
