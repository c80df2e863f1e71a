/*
 * Declares a Retrofit service whose methods each send one request object as the POST body to the
 * same cloud-service path and return an RxJava 1 Observable of the matching response type. Every
 * method shares that path, so nothing in this interface makes the requests of different methods
 * differ except their serialized bodies. Retrofit builds the implementation from these
 * annotations, so the interface holds no state and sets no call order of its own. Each returned
 * Observable is cold, and the HTTP request goes out only when it is subscribed to.
 */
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

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Both annotations are SDK-defined markers that attach a version constant and a host name to the
 * whole interface; Retrofit does not read type-level annotations, so these take effect only
 * through code that inspects the interface.
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.cloud.example")
public interface CloudServiceInterface {

    String path = "/apiv5/dana_cloud_service?client_id=%1s&token=";

    @POST(path)
    Observable<AutoPaySupportResponse> checkSupportAutoPay(@Body AutoPaySupportRequest autoPayRequest);

    @POST(path)
    Observable<GetUserServicePricesInfoResponse> getUserServicesPriceInfo(@Body GetUserServicePricesInfoRequest getUserServicePricesInfoRequest);

    @POST(path)
    Observable<SwapUserServicesPriceResponse> swapUserServicesPrice(@Body SwapUserServicesPriceRequest swapUserServicesPriceRequest);

    @POST(path)
    Observable<GetUserCloudInfoResponse> getUserCloudInfo(@Body GetUserCloudInfoRequest getUserCloudInfoRequest);

    @POST(path)
    Observable<GetUserCloudTokenResponse> getUserCloudToken(@Body GetUserCloudTokenRequest getUserCloudTokenRequest);

    @POST(path)
    Observable<GetUserDeviceCloudTokenResponse> getUserDeviceCloudToken(@Body GetUserDeviceCloudTokenRequest request);

    @POST(path)
    Observable<UserOrderCloudAddResponse> userOrderCloudAdd(@Body UserOrderCloudAddRequest userOrderCloudAddRequest);

    @POST(path)
    Observable<UserOrderCloudCheckResponse> userOrderCloudCheck(@Body UserOrderCloudCheckRequest userOrderCloudCheckRequest);

    @POST(path)
    Observable<UserGetUpdateCloudInfoResponse> userGetUpdateCloudInfo(@Body UserGetUpdateCloudInfoRequest userGetUpdateCloudInfoRequest);

    @POST(path)
    Observable<DeviceGetCloudStateResponse> getCloudState(@Body DeviceGetCloudStateRequest deviceGetCloudStateRequest);

    /**
     * The method name and the type names differ here; the body sent is whatever
     * GetRecordPeriodRequest serializes to, and the reply is parsed as GetRecordPeriodResponse, so
     * look up those classes to see the payload fields.
     */
    @POST(path)
    Observable<GetRecordPeriodResponse> getCloudRecordExistedState(@Body GetRecordPeriodRequest getRecordPeriodRequest);

    @POST(path)
    Observable<UserDeviceRecordListResponse> getCloudRecordList(@Body UserDeviceRecordListRequest userDeviceRecordRequest);

    @POST(path)
    Observable<UserDeviceGetRecordInfoResponse> getCloudRecordPlayInfo(@Body UserDeviceGetRecordInfoRequest userDeviceGetRecordInfoRequest);

    /**
     * The parameter carries a response-style name, but its declared type is
     * CheckMsgIsLinkRecordRequest, and only that type decides what Retrofit serializes; parameter
     * names play no part in the request.
     */
    @POST(path)
    Observable<CheckMsgIsLinkRecordResponse> checkMsgIsLinkRecord(@Body CheckMsgIsLinkRecordRequest checkMsgIsLinkRecordResponse);

    @POST(path)
    Observable<GetStatisticalCloudInfoResponse> getStatisticalCloudInfo(@Body GetStatisticalCloudInfoRequest request);

    @POST(path)
    Observable<GetFreeServiceResponse> getFreeService(@Body GetFreeServiceRequest request);

    /**
     * As with the parameter named log below, the name has no effect; only the declared type is
     * serialized into the body.
     */
    @POST(path)
    Observable<SetFreeServiceResponse> setFreeService(@Body SetFreeServiceRequest log);

    @POST(path)
    Observable<GetFreeServiceStateResponse> getFreeServiceState(@Body GetFreeServiceStateRequest log);

    /**
     * The request and response types come from the device package rather than the cloud package,
     * yet the call still posts to the same cloud-service path, because host and path are set by
     * this interface and not by where the payload classes live.
     */
    @POST(path)
    Observable<GetAssuranceServiceResponse> getAssuranceService(@Body GetAssuranceServiceRequest request);

    /**
     * The add, modify, delete and list object calls share one path like the rest, so in this
     * interface only the serialized body of their distinct request types tells them apart.
     */
    @POST(path)
    Observable<ObjectAddResponse> objectAdd(@Body ObjectAddRequest request);

    @POST(path)
    Observable<ObjectModifyResponse> objectModify(@Body ObjectModifyRequest request);

    @POST(path)
    Observable<ObjectDelResponse> objectDel(@Body ObjectDelRequest request);

    @POST(path)
    Observable<GetObjectsListResponse> getObjectsList(@Body GetObjectsListRequest request);

    /**
     * The capitalization differs between the request class GetUploadObjectInfoRequest and the
     * response class GetUpLoadObjectInfoResponse; both must be written exactly as declared when
     * importing or renaming.
     */
    @POST(path)
    Observable<GetUpLoadObjectInfoResponse> getUploadObjectInfo(@Body GetUploadObjectInfoRequest request);

    @POST(path)
    Observable<GetDownLoadObjectInfoResponse> getDownLoadObjectInfo(@Body GetDownLoadObjectInfoRequest request);

    @POST(path)
    Observable<GetDanaServicesListResponse> getDanaServiceList(@Body GetDanaServicesListRequest request);

    @POST(path)
    Observable<GetWebPlayUrlResponse> getWebPlayUrl(@Body GetWebPlayUrlRequest request);

    @POST(path)
    Observable<BindServiceToDeviceResponse> bindServiceToDevice(@Body BindServiceToDeviceRequest request);

    @POST(path)
    Observable<GetActivityServiceListResponse> getActivityServiceList(@Body GetActivityServiceListRequest request);

    @POST(path)
    Observable<CheckDeviceStreamTypeResponse> checkDeviceStreamType(@Body CheckDeviceStreamTypeRequest request);

    @POST(path)
    Observable<GetDeviceServersResponse> getDeviceServers(@Body GetDeviceServersRequest request);

    @POST(path)
    Observable<GetPayWebServersResponse> getPayWebServers(@Body GetPayWebServersRequest request);

    /**
     * Like the others, this returns a cold Observable: if nothing subscribes, no request is sent,
     * and each further subscription sends the request again.
     */
    @POST(path)
    Observable<GetUserOrderCloudListResponse> getUserOrderCloudList(@Body GetUserOrderCloudListRequest request);
}
