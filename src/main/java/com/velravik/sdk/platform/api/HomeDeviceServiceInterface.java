/*
 * Declares Retrofit calls that add, set and remove devices in a home. Each posts its request body
 * to the V4 home endpoint and returns an rx Observable of the matching response.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.homedevice.AddHomeDeviceRequest;
import com.velravik.sdk.platform.request.homedevice.RemoveHomeDeviceRequest;
import com.velravik.sdk.platform.request.homedevice.SetHomeDeviceRequest;
import com.velravik.sdk.platform.response.homedevice.AddHomeDeviceResponse;
import com.velravik.sdk.platform.response.homedevice.RemoveHomeDeviceResponse;
import com.velravik.sdk.platform.response.homedevice.SetHomeDeviceResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V4)
@Host("platform-api.example")
public interface HomeDeviceServiceInterface {

  String path = "/v4/user/home";

  @POST(path)
  Observable<AddHomeDeviceResponse> addHomeDeviceV4(@Body AddHomeDeviceRequest addHomeDeviceRequest);

  @POST(path)
  Observable<SetHomeDeviceResponse> setHomeDeviceV4(@Body SetHomeDeviceRequest setHomeDeviceRequest);

  @POST(path)
  Observable<RemoveHomeDeviceResponse> removeHomeDeviceV4(@Body RemoveHomeDeviceRequest removeHomeDeviceRequest);

}
