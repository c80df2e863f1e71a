/*
 * Declares a Retrofit service for device operations: each method sends its request object as the
 * POST body and returns an rx Observable that emits the matching response type. Every method uses
 * the same path and query template, so the type and contents of the body are all that differ from
 * one call to the next. Retrofit builds the implementation from these annotations at runtime.
 * Nothing here holds state or fixes a call order, so get/set pairs and multi-step flows must be
 * chained by the caller. Several names are overloaded with V4 and v5 request types, and Java picks
 * the overload from the argument's static type.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.device.GetAssuranceServiceRequest;
import com.velravik.sdk.platform.request.device.GetDeviceAreaRequest;
import com.velravik.sdk.platform.request.device.GetProductConfigRequest;
import com.velravik.sdk.platform.request.device.SetDeviceAreaRequest;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceAddedOnlineRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceBaseInfoRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceDetailInfoRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceFeatureRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceRomCheckRequestV4;
import com.velravik.sdk.platform.request.v5.deviceinfo.CheckUserDevPwdNilRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.CheckUserDevPwdRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.DelDeviceSharerRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.DeviceCheckIsAddRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.DeviceInfoRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.DeviceRomCheckRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDataArchiveDayRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDataArchiveHourRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDevClassPermissionRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceBatteryStatusRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceCategoryOrderRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceCmdRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceConfigRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceFeatureRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceOnlineInfoRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceReportDataRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceWifiPassRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetPrivateDeviceConfigRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetSharedPermissionRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetUnHandledSharesRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.HandleUserDeviceShareRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.ListDevLocalUserRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.ListDeviceSharerRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.ModifyUserDevPwdRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.ResetUserDevPwdRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetDeviceCategoryOrderRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetDeviceConfigRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetLocationRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetPrivateDeviceConfigRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetProductConfigRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetSharedPermissionRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetSuspendRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetUserDevPwdRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SubDeviceListRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDevShareWithPwdRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceAddRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceDelRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceDetailInfoRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceEditRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceListRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceShareDelRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceShareRequest;
import com.velravik.sdk.platform.response.device.GetAssuranceServiceResponse;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceAddedOnlineResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceBaseInfoResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceDetailInfoResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceFeatureResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceRomCheckResponseV4;
import com.velravik.sdk.platform.response.v5.deviceinfo.CheckUserDevPwdNilResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.CheckUserDevPwdResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.DelDeviceSharerResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.DeviceCheckIsAddResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.DeviceInfoResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.DeviceRomCheckResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDataArchiveDayResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDataArchiveHourResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDevClassPermissionResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceAreaResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceBatteryStatusResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceCategoryOrderResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceCmdResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceConfigResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceFeatureResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceOnlineInfoResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceReportDataResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceWifiPassResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetPrivateDeviceConfigResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetProductConfigResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetSharedPermissionResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetUnHandledSharesResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.HandleUserDeviceShareResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.ListDevLocalUserResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.ListDeviceSharerResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.ModifyUserDevPwdResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.ResetUserDevPwdResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetDeviceAreaResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetDeviceCategoryOrderResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetDeviceConfigResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetLocationResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetPrivateDeviceConfigResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetProductConfigResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetSharedPermissionResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetSuspendResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetUserDevPwdResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SubDeviceListResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDevShareWithPwdResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceAddResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceDelResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceDetailInfoResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceEditResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceListResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceShareDelResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceShareResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit's own parsing reads only method and parameter annotations, so these two type-level
 * annotations take effect only where other code reads them from the interface.
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("platform-api.example")
public interface DeviceInfoInterface {

    /**
     * The %1s is Java format syntax, not a Retrofit {name} placeholder, so Retrofit keeps it as
     * literal text and leaves token empty. With Retrofit's RxJava adapter, nothing is sent until
     * subscription, and each subscription runs a fresh call. A non-2xx status arrives as onError
     * with HttpException, and a network failure as onError with the IOException. The $ in the
     * method name is a legal identifier character and needs no special handling.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<DeviceCheckIsAddResponse> checkIsAdd$Online(@Body DeviceCheckIsAddRequest request);

    /**
     * 获取设备基本信息
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<DeviceBaseInfoResponseV4> getDeviceBaseInfo(@Body DeviceBaseInfoRequestV4 request);

    /**
     * 获取设备详细信息
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<DeviceDetailInfoResponseV4> getDeviceDetailInfo(@Body DeviceDetailInfoRequestV4 request);

    /**
     * Overloaded with the v5 getDeviceFeature below. Passing an uncast null makes the call
     * ambiguous and stops it compiling, so give the argument a typed variable or a cast.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<DeviceFeatureResponseV4> getDeviceFeature(@Body DeviceFeatureRequestV4 request);

    /**
     * Uses the V4 request and response pair even though the path is the v5 one. The response class
     * decides how the reply body is converted.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<DeviceAddedOnlineResponseV4> getDeviceAddedOnline(@Body DeviceAddedOnlineRequestV4 request);

    /**
     * Overloaded with the v5 checkDeviceRom below, which returns DeviceRomCheckResponse instead of
     * the V4 type. Callers holding the result must use whichever response type matches the request
     * they passed.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<DeviceRomCheckResponseV4> checkDeviceRom(@Body DeviceRomCheckRequestV4 request);

    /**
     * A read-only query, but each resubscription repeats the HTTP request, so keep the emitted
     * response if it is needed more than once.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDeviceBatteryStatusResponse> getDeviceBatteryStatus(@Body GetDeviceBatteryStatusRequest request);

    /**
     * Pairs with setDeviceConfig below. The two are independent calls, so to read a value back
     * after writing it, subscribe to this one only after the set Observable completes.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDeviceConfigResponse> getDeviceConfig(@Body GetDeviceConfigRequest request);

    /**
     * Completes only after the server replies. Any later read that must see the change should be
     * chained after this one's onNext or onCompleted.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<SetDeviceConfigResponse> setDeviceConfig(@Body SetDeviceConfigRequest request);

    /**
     * Day and hour archives use distinct request types, so a request built for one cannot be sent
     * through the other method.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDataArchiveDayResponse> getDataArchiveDay(@Body GetDataArchiveDayRequest request);

    /**
     * Same endpoint and call shape as getDataArchiveDay; only the body type and the response class
     * differ.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDataArchiveHourResponse> getDataArchiveHour(@Body GetDataArchiveHourRequest request);

    /**
     * First of a group of password calls (set, check nil, check, modify, reset). This interface
     * enforces no order among them, so any sequence the server expects has to be built by chaining
     * the Observables.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<SetUserDevPwdResponse> setUserDevPwd(@Body SetUserDevPwdRequest request);

    /**
     * The method name differs from its request type, CheckUserDevPwdNilRequest; search by type
     * when locating callers.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<CheckUserDevPwdNilResponse> checkDevInitPwd(@Body CheckUserDevPwdNilRequest request);

    /**
     * The result arrives as a normal CheckUserDevPwdResponse in onNext. Only transport or HTTP
     * status failures go to onError.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<CheckUserDevPwdResponse> checkDevPwd(@Body CheckUserDevPwdRequest request);

    /**
     * Takes ModifyUserDevPwdRequest even though the name stops at modifyUserDev.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<ModifyUserDevPwdResponse> modifyUserDev(@Body ModifyUserDevPwdRequest request);

    /**
     * Independent of setUserDevPwd; nothing here links the two calls.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<ResetUserDevPwdResponse> resetUserDevPwd(@Body ResetUserDevPwdRequest request);

    /**
     * The request class comes from the request.device package but the response from v5.deviceinfo,
     * so moving either class breaks this signature separately.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDeviceAreaResponse> getDeviceArea(@Body GetDeviceAreaRequest request);

    /**
     * Same mixed-package pairing as getDeviceArea, with SetDeviceAreaRequest from request.device.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<SetDeviceAreaResponse> setDeviceArea(@Body SetDeviceAreaRequest request);

    /**
     * Pairs with setSharedPermission below. Chain a read after the write if it must observe the
     * new value.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetSharedPermissionResponse> getSharedPermission(@Body GetSharedPermissionRequest request);

    /**
     * Only the GetDeviceCmdRequest body tells this call apart from the others on the shared path.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDeviceCmdResponse> getDeviceCmd(@Body GetDeviceCmdRequest request);

    /**
     * Removes through UserDeviceDelRequest. Shared-device removal uses the separate
     * delSharedDevice and delDeviceShare methods with their own request types.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<UserDeviceDelResponse> delDevice(@Body UserDeviceDelRequest request);

    /**
     * Overload of the V4 getDeviceDetailInfo above, chosen when the argument is a
     * UserDeviceDetailInfoRequest, and returning UserDeviceDetailInfoResponse instead.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<UserDeviceDetailInfoResponse> getDeviceDetailInfo(@Body UserDeviceDetailInfoRequest request);

    /**
     * Sends a UserDeviceEditRequest; the method name does not match the type name.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<UserDeviceEditResponse> setDeviceAlia(@Body UserDeviceEditRequest request);

    /**
     * Write side of the shared-permission pair; it carries no ordering guard against a concurrent
     * getSharedPermission.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<SetSharedPermissionResponse> setSharedPermission(@Body SetSharedPermissionRequest request);

    /**
     * Private config has its own request and response types, separate from getDeviceConfig and
     * setDeviceConfig, so the two config families cannot be swapped.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<SetPrivateDeviceConfigResponse> setPrivateDeviceConfig(@Body SetPrivateDeviceConfigRequest request);

    /**
     * Read side of the private-config pair; resubscribing issues a new request each time.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetPrivateDeviceConfigResponse> getPrivateDeviceConfig(@Body GetPrivateDeviceConfigRequest request);

    /**
     * Starts a share with UserDeviceShareRequest. Password-based sharing goes through
     * userDevShareWithPwd instead.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<UserDeviceShareResponse> shareDevice2User(@Body UserDeviceShareRequest request);

    /**
     * The response type alone decides how the reply is converted.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDeviceWifiPassResponse> getDeviceWifiPass(@Body GetDeviceWifiPassRequest request);

    /**
     * Uses the v5.deviceinfo SubDeviceListRequest/Response, which are different classes from the
     * request.device types behind DeviceServiceInterface.getSubDeviceList.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<SubDeviceListResponse> listSubDevice(@Body SubDeviceListRequest request);

    /**
     * Uses v5.deviceinfo UserDeviceListRequest/Response, which are not the request.device classes
     * taken by DeviceServiceInterface.getDeviceList.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<UserDeviceListResponse> listAllDevice(@Body UserDeviceListRequest request);

    /**
     * Same method name as DeviceServiceInterface.addDevice but with v5.deviceinfo types, so a
     * request built for one interface does not compile against the other.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<UserDeviceAddResponse> addDevice(@Body UserDeviceAddRequest request);

    /**
     * Takes UserDeviceShareDelRequest, unlike delDeviceShare, which takes DelDeviceSharerRequest;
     * pick by the request type in hand.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<UserDeviceShareDelResponse> delSharedDevice(@Body UserDeviceShareDelRequest request);

    /**
     * Returns DeviceInfoResponse, separate from both detail-info overloads.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<DeviceInfoResponse> deviceInfo(@Body DeviceInfoRequest request);

    /**
     * Pairs naturally with handleUserDeviceShare, but nothing here passes data from this response
     * into that request; the caller builds it.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetUnHandledSharesResponse> getUnUnhandledShares(@Body GetUnHandledSharesRequest request);

    /**
     * The v5 overload of checkDeviceRom, selected when the argument's static type is
     * DeviceRomCheckRequest.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<DeviceRomCheckResponse> checkDeviceRom(@Body DeviceRomCheckRequest request);

    /**
     * Each subscription sends the body again, so resubscribing repeats the action on the server.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<HandleUserDeviceShareResponse> handleUserDeviceShare(@Body HandleUserDeviceShareRequest request);

    /**
     * Uses DelDeviceSharerRequest; not interchangeable with delSharedDevice.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<DelDeviceSharerResponse> delDeviceShare(@Body DelDeviceSharerRequest request);

    /**
     * A distinct share path keyed on UserDevShareWithPwdRequest, separate from shareDevice2User.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<UserDevShareWithPwdResponse> userDevShareWithPwd(@Body UserDevShareWithPwdRequest request);

    /**
     * The request and response types are both from v5.deviceinfo.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDeviceReportDataResponse> getDeviceReportData(@Body GetDeviceReportDataRequest request);

    /**
     * Being a write, retry operators that resubscribe will send it more than once.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<SetSuspendResponse> setSuspend(@Body SetSuspendRequest request);

    /**
     * Same as setSuspend: resubscription re-sends the location update.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<SetLocationResponse> setLocation(@Body SetLocationRequest request);

    /**
     * The v5 overload of getDeviceFeature, resolved at compile time from the
     * GetDeviceFeatureRequest argument type.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDeviceFeatureResponse> getDeviceFeature(@Body GetDeviceFeatureRequest request);

    /**
     * Declared with identical types in DeviceServiceInterface, so either interface can make this
     * call.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetAssuranceServiceResponse> getAssuranceService(@Body GetAssuranceServiceRequest request);

    /**
     * A permission query separate from getSharedPermission, with its own request and response
     * classes.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDevClassPermissionResponse> getDevClassPermission(@Body GetDevClassPermissionRequest request);

    /**
     * Pairs with setDeviceCategoryOrder below. Read after the set completes to see the stored
     * order.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDeviceCategoryOrderResponse> getDeviceCategoryOrder(@Body GetDeviceCategoryOrderRequest request);

    /**
     * Write side of the category-order pair.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<SetDeviceCategoryOrderResponse> setDeviceCategoryOrder(@Body SetDeviceCategoryOrderRequest request);

    /**
     * SetProductConfigRequest comes from v5.deviceinfo while GetProductConfigRequest below comes
     * from request.device, so the pair does not share packages.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<SetProductConfigResponse> setProductConfig(@Body SetProductConfigRequest request);

    /**
     * The request is in request.device and the response in v5.deviceinfo.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetProductConfigResponse> getProductConfig(@Body GetProductConfigRequest request);

    /**
     * A separate query from checkIsAdd$Online and getDeviceAddedOnline, each with its own response
     * type.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDeviceOnlineInfoResponse> getDeviceOnlineInfo(@Body GetDeviceOnlineInfoRequest request);

    /**
     * Lists sharers; removing one goes through delDeviceShare.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<ListDeviceSharerResponse> listDeviceSharer(@Body ListDeviceSharerRequest request);

    /**
     * Last call on the shared path. Like every method here, it returns a cold Observable that
     * sends nothing until subscribed.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<ListDevLocalUserResponse> listDevLocalUser(@Body ListDevLocalUserRequest request);
}
