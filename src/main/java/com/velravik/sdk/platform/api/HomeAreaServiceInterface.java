/*
 * Declares Retrofit calls that create, set, remove and list home areas on the V4 home endpoint.
 * All four post to one path, so the request body class is what separates them. Each returns an rx
 * Observable of its own response type.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.home.CreateHomeAreaRequest;
import com.velravik.sdk.platform.request.home.ListHomeAreaRequest;
import com.velravik.sdk.platform.request.home.RemoveHomeAreaRequest;
import com.velravik.sdk.platform.request.home.SetHomeAreaRequest;
import com.velravik.sdk.platform.response.home.CreateHomeAreaResponse;
import com.velravik.sdk.platform.response.home.ListHomeAreaResponse;
import com.velravik.sdk.platform.response.home.RemoveHomeAreaResponse;
import com.velravik.sdk.platform.response.home.SetHomeAreaResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V4)
@Host("platform-api.example")
public interface HomeAreaServiceInterface {

  /**
   * This literal is the same string as the path constant in the family relationship and home
   * device interfaces. If one of them changes, check whether the others must change too.
   */
  @POST("/v4/user/home")
  Observable<CreateHomeAreaResponse> createHomeAreaV4(@Body CreateHomeAreaRequest createHomeAreaRequest);

  @POST("/v4/user/home")
  Observable<SetHomeAreaResponse> setHomeAreaV4(@Body SetHomeAreaRequest setHomeAreaRequest);

  @POST("/v4/user/home")
  Observable<RemoveHomeAreaResponse> removeHomeAreaV4(@Body RemoveHomeAreaRequest removeHomeAreaRequest);

  @POST("/v4/user/home")
  Observable<ListHomeAreaResponse> listHomeAreaV4(@Body ListHomeAreaRequest listHomeAreaRequest);
}
