package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.v5.ephone.GetPhonePutInfoRequest;
import com.velravik.sdk.platform.response.v5.ephone.GetPhonePutInfoResponse;

import t.s.a;
import t.s.o_2;

import u.g_2;

@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("platform-api.example")
public interface EPhotoServiceInterface {
    /**
     * Unlike the device interfaces, this call uses the /apiv5/dana_cloud_service path, while
     * keeping the same host and version.
     */
    @o_2("/apiv5/dana_cloud_service?client_id=%1s&token=")
    g_2<GetPhonePutInfoResponse> getEPhotoPutInfo(@a GetPhonePutInfoRequest request);
}
