/*
 * Declares calls that fetch the push message list and mark push messages as read. Both post to the
 * V5 message endpoint, which PushManagerInterface also uses, so the request body decides the
 * action.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.message.v4.GetPushMsgListRequest;
import com.velravik.sdk.platform.request.message.v4.SetPushMsgReadRequestV4;
import com.velravik.sdk.platform.response.message.v4.GetPushMsgListResponse;
import com.velravik.sdk.platform.response.message.v4.SetPushMsgReadResponseV4;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Although the interface name ends in V4, it is tagged CMS V5 and its paths use the /v5 prefix.
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("platform-api.example")
public interface MsgServiceInterfaceV4 {

    /**
     * 获取推送消息列表
     */
    @POST("/v5/msg?client_id=%1s&token=")
    Observable<GetPushMsgListResponse> getPushMsgList(@Body GetPushMsgListRequest getPushMsgListRequest);

    /**
     * 设置推送消息已读
     */
    @POST("/v5/msg?client_id=%1s&token=")
    Observable<SetPushMsgReadResponseV4> setPushMsgRead(@Body SetPushMsgReadRequestV4 setPushMsgReadRequestV4);


}
