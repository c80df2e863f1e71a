/*
 * Declares one Retrofit POST that sets a device message read time. It sends the v3 request type to
 * the v5 msg path and reads back only a BaseResponse, whereas the same-named method in
 * MessageInterface takes a v5 request type.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.message.v3.SetDevMsgReadTimeRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

import retrofit2.Call;

@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.example")
public interface MsgServiceInterface {

    /**
     * 设置设备消息已读时间
     */
    @POST("/v5/msg?client_id=%1s&token=")
    Call<BaseResponse> setDevMsgReadTime(@Body SetDevMsgReadTimeRequest request);
}
