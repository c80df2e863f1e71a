/*
 * Declares a single account-complaint POST with the same path, literal token, request type and
 * response type as accComplaint in ThirdAccInterface, only placed on a separate interface.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.v5.thirdlogin.AccountComplaintRequest;
import com.velravik.sdk.platform.response.v5.thirdlogin.AccountComplaintResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import retrofit2.Call;

@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.example")
public interface TestInterface {
    //账号投诉接口
    @POST("/v5/client?client_id=%1s&token=0.notoken")
    Call<AccountComplaintResponse> accComplaint(@Body AccountComplaintRequest request);
}
