/*
 * Declares two calls that set and read the message push status. Both post to the V5 message
 * endpoint shared with MsgServiceInterfaceV4, and the request body class decides which action
 * runs.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.push.GetMsgPushStatusRequest;
import com.velravik.sdk.platform.request.push.SetMsgPushStatusRequest;
import com.velravik.sdk.platform.response.push.GetMsgPushStatusResponse;
import com.velravik.sdk.platform.response.push.SetMsgPushStatusResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Tagged CMS V5 on the platform host, which matches the /v5 paths of both methods.
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("platform-api.example")
public interface PushManagerInterface {
    /**
     * 设置消息推送
     */
    @POST("/v5/msg?client_id=%1s&token=")
    Observable<SetMsgPushStatusResponse> setMsgPushStatus(@Body SetMsgPushStatusRequest request);

    /**
     * 获取消息推送状态
     */
    @POST("/v5/msg?client_id=%1s&token=")
    Observable<GetMsgPushStatusResponse> getMsgPushStatus(@Body GetMsgPushStatusRequest request);
}
