package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.cloud.BindServiceToDeviceRequest;
import com.velravik.sdk.platform.request.cloud.CheckDeviceStreamTypeRequest;
import com.velravik.sdk.platform.request.cloud.CheckMsgIsLinkRecordRequest;
import com.velravik.sdk.platform.request.cloud.DeviceGetCloudStateRequest;
import com.velravik.sdk.platform.request.cloud.GetDanaServicesListRequest;
import com.velravik.sdk.platform.request.cloud.GetDeviceServersRequest;
import com.velravik.sdk.platform.request.cloud.GetDownLoadObjectInfoRequest;
import com.velravik.sdk.platform.request.cloud.GetFreeServiceRequest;
import com.velravik.sdk.platform.request.cloud.GetObjectsListRequest;
import com.velravik.sdk.platform.request.cloud.GetPayWebServersRequest;
import com.velravik.sdk.platform.request.cloud.GetRecordPeriodRequest;
import com.velravik.sdk.platform.request.cloud.GetStatisticalCloudInfoRequest;
import com.velravik.sdk.platform.request.cloud.GetUploadObjectInfoRequest;
import com.velravik.sdk.platform.request.cloud.GetUserCloudInfoRequest;
import com.velravik.sdk.platform.request.cloud.GetUserCloudTokenRequest;
import com.velravik.sdk.platform.request.cloud.GetUserDeviceCloudTokenRequest;
import com.velravik.sdk.platform.request.cloud.GetUserOrderCloudListRequest;
import com.velravik.sdk.platform.request.cloud.GetUserServicePricesInfoRequest;
import com.velravik.sdk.platform.request.cloud.GetWebPlayUrlRequest;
import com.velravik.sdk.platform.request.cloud.ObjectAddRequest;
import com.velravik.sdk.platform.request.cloud.ObjectDelRequest;
import com.velravik.sdk.platform.request.cloud.ObjectModifyRequest;
import com.velravik.sdk.platform.request.cloud.SetFreeServiceRequest;
import com.velravik.sdk.platform.request.cloud.SwapUserServicesPriceRequest;
import com.velravik.sdk.platform.request.cloud.UserDeviceGetRecordInfoRequest;
import com.velravik.sdk.platform.request.cloud.UserDeviceRecordListRequest;
import com.velravik.sdk.platform.request.cloud.UserGetUpdateCloudInfoRequest;
import com.velravik.sdk.platform.request.cloud.UserOrderCloudAddRequest;
import com.velravik.sdk.platform.request.cloud.UserOrderCloudCheckRequest;
import com.velravik.sdk.platform.request.device.GetAssuranceServiceRequest;
import com.velravik.sdk.platform.response.cloud.BindServiceToDeviceResponse;
import com.velravik.sdk.platform.response.cloud.CheckDeviceStreamTypeResponse;
import com.velravik.sdk.platform.response.cloud.CheckMsgIsLinkRecordResponse;
import com.velravik.sdk.platform.response.cloud.DeviceGetCloudStateResponse;
import com.velravik.sdk.platform.response.cloud.GetDanaServicesListResponse;
import com.velravik.sdk.platform.response.cloud.GetDeviceServersResponse;
import com.velravik.sdk.platform.response.cloud.GetDownLoadObjectInfoResponse;
import com.velravik.sdk.platform.response.cloud.GetFreeServiceResponse;
import com.velravik.sdk.platform.response.cloud.GetObjectsListResponse;
import com.velravik.sdk.platform.response.cloud.GetPayWebServersResponse;
import com.velravik.sdk.platform.response.cloud.GetRecordPeriodResponse;
import com.velravik.sdk.platform.response.cloud.GetStatisticalCloudInfoResponse;
import com.velravik.sdk.platform.response.cloud.GetUpLoadObjectInfoResponse;
import com.velravik.sdk.platform.response.cloud.GetUserCloudInfoResponse;
import com.velravik.sdk.platform.response.cloud.GetUserCloudTokenResponse;
import com.velravik.sdk.platform.response.cloud.GetUserDeviceCloudTokenResponse;
import com.velravik.sdk.platform.response.cloud.GetUserOrderCloudListResponse;
import com.velravik.sdk.platform.response.cloud.GetUserServicePricesInfoResponse;
import com.velravik.sdk.platform.response.cloud.GetWebPlayUrlResponse;
import com.velravik.sdk.platform.response.cloud.ObjectAddResponse;
import com.velravik.sdk.platform.response.cloud.ObjectDelResponse;
import com.velravik.sdk.platform.response.cloud.ObjectModifyResponse;
import com.velravik.sdk.platform.response.cloud.SetFreeServiceResponse;
import com.velravik.sdk.platform.response.cloud.SwapUserServicesPriceResponse;
import com.velravik.sdk.platform.response.cloud.UserDeviceGetRecordInfoResponse;
import com.velravik.sdk.platform.response.cloud.UserDeviceRecordListResponse;
import com.velravik.sdk.platform.response.cloud.UserGetUpdateCloudInfoResponse;
import com.velravik.sdk.platform.response.cloud.UserOrderCloudAddResponse;
import com.velravik.sdk.platform.response.cloud.UserOrderCloudCheckResponse;
import com.velravik.sdk.platform.response.device.GetAssuranceServiceResponse;

import t.s.a;
import t.s.o_2;

import u.g_2;

/**
 * Both annotations sit on the interface, so every method below goes to this host under the CMS v5
 * version.
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.cloud.example")
public interface CloudServiceInterface {

    /**
     * Every method uses this one path, so only the request body and response types tell the calls
     * apart. %1s is a Formatter placeholder for the client id; its minimum width of 1 adds no
     * padding. The token parameter has no value in the constant itself, so whatever is appended to
     * the string becomes the token.
     */
    String path = "/apiv5/dana_cloud_service?client_id=%1s&token=";

    /**
     * All methods follow one pattern: the same path, one request object as the only argument, and
     * a response type matching that request.
     */
    @o_2(path)
    g_2<AutoPaySupportResponse> checkSupportAutoPay(@a AutoPaySupportRequest autoPayRequest);

    @o_2(path)
    g_2<GetUserServicePricesInfoResponse> getUserServicesPriceInfo(@a GetUserServicePricesInfoRequest getUserServicePricesInfoRequest);

    @o_2(path)
    g_2<SwapUserServicesPriceResponse> swapUserServicesPrice(@a SwapUserServicesPriceRequest swapUserServicesPriceRequest);

    @o_2(path)
    g_2<GetUserCloudInfoResponse> getUserCloudInfo(@a GetUserCloudInfoRequest getUserCloudInfoRequest);

    /**
     * This token is asked for with a user-level request; the next method takes a request that also
     * involves a device.
     */
    @o_2(path)
    g_2<GetUserCloudTokenResponse> getUserCloudToken(@a GetUserCloudTokenRequest getUserCloudTokenRequest);

    @o_2(path)
    g_2<GetUserDeviceCloudTokenResponse> getUserDeviceCloudToken(@a GetUserDeviceCloudTokenRequest request);

    @o_2(path)
    g_2<UserOrderCloudAddResponse> userOrderCloudAdd(@a UserOrderCloudAddRequest userOrderCloudAddRequest);

    @o_2(path)
    g_2<UserOrderCloudCheckResponse> userOrderCloudCheck(@a UserOrderCloudCheckRequest userOrderCloudCheckRequest);

    @o_2(path)
    g_2<UserGetUpdateCloudInfoResponse> userGetUpdateCloudInfo(@a UserGetUpdateCloudInfoRequest userGetUpdateCloudInfoRequest);

    @o_2(path)
    g_2<DeviceGetCloudStateResponse> getCloudState(@a DeviceGetCloudStateRequest deviceGetCloudStateRequest);

    @o_2(path)
    g_2<GetRecordPeriodResponse> getCloudRecordExistedState(@a GetRecordPeriodRequest getRecordPeriodRequest);

    @o_2(path)
    g_2<UserDeviceRecordListResponse> getCloudRecordList(@a UserDeviceRecordListRequest userDeviceRecordRequest);

    @o_2(path)
    g_2<UserDeviceGetRecordInfoResponse> getCloudRecordPlayInfo(@a UserDeviceGetRecordInfoRequest userDeviceGetRecordInfoRequest);

    /**
     * The parameter holds a CheckMsgIsLinkRecordRequest even though its name ends in Response.
     */
    @o_2(path)
    g_2<CheckMsgIsLinkRecordResponse> checkMsgIsLinkRecord(@a CheckMsgIsLinkRecordRequest checkMsgIsLinkRecordResponse);

    @o_2(path)
    g_2<GetStatisticalCloudInfoResponse> getStatisticalCloudInfo(@a GetStatisticalCloudInfoRequest request);

    @o_2(path)
    g_2<GetFreeServiceResponse> getFreeService(@a GetFreeServiceRequest request);

    @o_2(path)
    g_2<SetFreeServiceResponse> setFreeService(@a SetFreeServiceRequest log);

    @o_2(path)
    g_2<GetFreeServiceStateResponse> getFreeServiceState(@a GetFreeServiceStateRequest log);

    /**
     * Request and response come from the device package, yet the call goes to the same
     * cloud-service path as the others.
     */
    @o_2(path)
    g_2<GetAssuranceServiceResponse> getAssuranceService(@a GetAssuranceServiceRequest request);

    /**
     * objectAdd, objectModify, objectDel and getObjectsList share the path, so only the request
     * class differs between them.
     */
    @o_2(path)
    g_2<ObjectAddResponse> objectAdd(@a ObjectAddRequest request);

    @o_2(path)
    g_2<ObjectModifyResponse> objectModify(@a ObjectModifyRequest request);

    @o_2(path)
    g_2<ObjectDelResponse> objectDel(@a ObjectDelRequest request);

    @o_2(path)
    g_2<GetObjectsListResponse> getObjectsList(@a GetObjectsListRequest request);

    /**
     * The response class is spelled GetUpLoadObjectInfoResponse and the request
     * GetUploadObjectInfoRequest; each must be written exactly as it is when imported.
     */
    @o_2(path)
    g_2<GetUpLoadObjectInfoResponse> getUploadObjectInfo(@a GetUploadObjectInfoRequest request);

    @o_2(path)
    g_2<GetDownLoadObjectInfoResponse> getDownLoadObjectInfo(@a GetDownLoadObjectInfoRequest request);

    @o_2(path)
    g_2<GetDanaServicesListResponse> getDanaServiceList(@a GetDanaServicesListRequest request);

    @o_2(path)
    g_2<GetWebPlayUrlResponse> getWebPlayUrl(@a GetWebPlayUrlRequest request);

    /**
     * Takes a single request object, so anything that links a service to a device has to be
     * carried inside it.
     */
    @o_2(path)
    g_2<BindServiceToDeviceResponse> bindServiceToDevice(@a BindServiceToDeviceRequest request);

    @o_2(path)
    g_2<GetActivityServiceListResponse> getActivityServiceList(@a GetActivityServiceListRequest request);

    @o_2(path)
    g_2<CheckDeviceStreamTypeResponse> checkDeviceStreamType(@a CheckDeviceStreamTypeRequest request);

    @o_2(path)
    g_2<GetDeviceServersResponse> getDeviceServers(@a GetDeviceServersRequest request);

    @o_2(path)
    g_2<GetPayWebServersResponse> getPayWebServers(@a GetPayWebServersRequest request);

    @o_2(path)
    g_2<GetUserOrderCloudListResponse> getUserOrderCloudList(@a GetUserOrderCloudListRequest request);
}
