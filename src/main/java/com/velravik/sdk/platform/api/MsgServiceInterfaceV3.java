/*
 * Declares V3 Retrofit calls for device messages: fetching message abstracts and lists, setting a
 * read time and handling a device share. All four post to the V3 user endpoint, so the request
 * body selects the action.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.message.v3.GetDevMsgAbstractRequestV3;
import com.velravik.sdk.platform.request.message.v3.GetDevMsgListRequestV3;
import com.velravik.sdk.platform.request.message.v3.HandleDeviceShareRequestV3;
import com.velravik.sdk.platform.request.message.v3.SetDevMsgReadTimeRequest;
import com.velravik.sdk.platform.response.message.v3.GetDevMsgAbstractResponse;
import com.velravik.sdk.platform.response.message.v3.GetDevMsgListResponseV3;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V3)
@Host("platform-api.example")
public interface MsgServiceInterfaceV3 {
  @POST("/apiv3/user")
  Observable<GetDevMsgAbstractResponse> getDevMsgAbstract(@Body GetDevMsgAbstractRequestV3 request);
  @POST("/apiv3/user")
  Observable<GetDevMsgListResponseV3> getDevMsgList(@Body GetDevMsgListRequestV3 request);
  /**
   * This method and handleDeviceShare return the general BaseResponse instead of a dedicated
   * class, so the caller sees only the fields that BaseResponse declares.
   */
  @POST("/apiv3/user")
  Observable<BaseResponse> setDevMsgReadTime(@Body SetDevMsgReadTimeRequest request);
  @POST("/apiv3/user")
  Observable<BaseResponse> handleDeviceShare(@Body HandleDeviceShareRequestV3 request);
}
