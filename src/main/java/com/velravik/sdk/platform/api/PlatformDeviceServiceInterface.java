/*
 * Declares V3 Retrofit calls for a user's devices: adding, deleting, setting an alias, setting and
 * listing collected devices, sharing, listing the users a device is shared to, and deleting a
 * device shared by another user. Every method posts to the V3 user endpoint, so the request body
 * type is the only thing that separates the operations. Each returns an rx Observable of its own
 * response class.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.device.UserDeleteSharedDevRequest;
import com.velravik.sdk.platform.request.device.UserDeviceAddRequest;
import com.velravik.sdk.platform.request.device.UserDeviceDelRequest;
import com.velravik.sdk.platform.request.device.UserDeviceEditRequest;
import com.velravik.sdk.platform.request.device.UserDeviceShareRequest;
import com.velravik.sdk.platform.request.device.UserDevicesShareListRequest;
import com.velravik.sdk.platform.request.device.UserGetLikeRequest;
import com.velravik.sdk.platform.request.device.UserSetLikeRequest;
import com.velravik.sdk.platform.response.device.UserDeleteSharedDevResponse;
import com.velravik.sdk.platform.response.device.UserDeviceAddResponse;
import com.velravik.sdk.platform.response.device.UserDeviceDelResponse;
import com.velravik.sdk.platform.response.device.UserDeviceEditResponse;
import com.velravik.sdk.platform.response.device.UserDeviceShareResponse;
import com.velravik.sdk.platform.response.device.UserDevicesShareListResponse;
import com.velravik.sdk.platform.response.device.UserGetLikeResponse;
import com.velravik.sdk.platform.response.device.UserSetLikeResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V3)
@Host("platform-api.example")
public interface PlatformDeviceServiceInterface {

  @POST("/apiv3/user")
  Observable<UserDeviceAddResponse> addDevice(@Body UserDeviceAddRequest body);

  @POST("/apiv3/user")
  Observable<UserDeviceDelResponse> deleteDevice(@Body UserDeviceDelRequest body);

  /**
   * Although the method is named for setting an alias, it sends the general device edit request
   * and gets the edit response back.
   */
  @POST("/apiv3/user")
  Observable<UserDeviceEditResponse> setDeviceAlias(@Body UserDeviceEditRequest body);

  /**
   * Both collection methods, this one and getDeviceCollectionList, use the like request and
   * response classes.
   */
  @POST("/apiv3/user")
  Observable<UserSetLikeResponse> setDeviceCollection(@Body UserSetLikeRequest body);

  @POST("/apiv3/user")
  Observable<UserGetLikeResponse> getDeviceCollectionList(@Body UserGetLikeRequest body);

  @POST("/apiv3/user")
  Observable<UserDeviceShareResponse> shareDevice(@Body UserDeviceShareRequest body);

  @POST("/apiv3/user")
  Observable<UserDevicesShareListResponse> getDeviceShareToUserList(@Body UserDevicesShareListRequest body);

  /**
   * Removes a device that another user shared. It uses its own request class, separate from the
   * one deleteDevice uses.
   */
  @POST("/apiv3/user")
  Observable<UserDeleteSharedDevResponse> deleteOtherSharedDevice(@Body UserDeleteSharedDevRequest body);
}
