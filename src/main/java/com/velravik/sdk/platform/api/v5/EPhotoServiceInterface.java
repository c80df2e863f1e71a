/*
 * Declares a one-method Retrofit service that posts a GetPhonePutInfoRequest and emits a
 * GetPhonePutInfoResponse.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.v5.ephone.GetPhonePutInfoRequest;
import com.velravik.sdk.platform.response.v5.ephone.GetPhonePutInfoResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("platform-api.example")
public interface EPhotoServiceInterface {
    /**
     * The only path here outside /v5/device; %1s stays literal text.
     */
    @POST("/apiv5/dana_cloud_service?client_id=%1s&token=")
    Observable<GetPhonePutInfoResponse> getEPhotoPutInfo(@Body GetPhonePutInfoRequest request);
}
