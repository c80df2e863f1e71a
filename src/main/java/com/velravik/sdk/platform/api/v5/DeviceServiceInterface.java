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

import t.s.a;
import t.s.o_2;

import u.g_2;

/**
 * This interface uses the same host, version and path strings as DeviceInfoInterface. Only its
 * request and response classes set its calls apart from the ones there.
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("platform-api.example")
public interface DeviceServiceInterface {
    /**
     * The list, add and sub-device classes here come from request.device and response.device. The
     * same-named v5.deviceinfo classes used by DeviceInfoInterface are different types.
     */
    @o_2("/v5/device?client_id=%1s&token=")
    g_2<UserDeviceListResponse> getDeviceList(@a UserDeviceListRequest request);

    @o_2("/v5/device?client_id=%1s&token=")
    g_2<UserDeviceAddResponse> addDevice(@a UserDeviceAddRequest request);

    @o_2("/v5/device?client_id=%1s&token=")
    g_2<GetAssuranceServiceResponse> getAssuranceService(@a GetAssuranceServiceRequest request);

    @o_2("/v5/device?client_id=%1s&token=")
    g_2<SubDeviceListResponse> getSubDeviceList(@a GetSubDeviceListRequest request);


    @o_2("/v5/device?client_id=%1s&token=")
    g_2<PlugGetDeviceInfoResponse> getPlugDeviceInfo(@a PlugGetDeviceInfoRequest request);
    
}
