/*
 * Declares Retrofit POST endpoints for device and system messages: reporting doorbell state,
 * reading summaries and lists, marking messages read, deleting them, handling device share
 * notices, and getting or setting push status. handleDeviceShare posts to the user path; all the
 * others share the msg path, so on that path the request body type alone separates the operations.
 * Each method fixes its response class, and the returned Call sends nothing until executed or
 * enqueued.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.message.v3.HandleDeviceShareRequestV3;
import com.velravik.sdk.platform.request.v5.message.DelDevMsgRequest;
import com.velravik.sdk.platform.request.v5.message.DeleteSystemMsgRequestV5;
import com.velravik.sdk.platform.request.v5.message.GetDevMsgAbstractRequest;
import com.velravik.sdk.platform.request.v5.message.GetDevMsgListRequest;
import com.velravik.sdk.platform.request.v5.message.GetMsgPushStatusRequest;
import com.velravik.sdk.platform.request.v5.message.GetSysMsgAbstractRequestV5;
import com.velravik.sdk.platform.request.v5.message.GetSysMsgListRequestV5;
import com.velravik.sdk.platform.request.v5.message.ReportDoorBellStateRequest;
import com.velravik.sdk.platform.request.v5.message.SetDevMsgReadTimeRequest;
import com.velravik.sdk.platform.request.v5.message.SetMsgPushStatusRequest;
import com.velravik.sdk.platform.request.v5.message.SetSysMsgReadRequestV5;
import com.velravik.sdk.platform.response.v5.message.DelDevMsgResponse;
import com.velravik.sdk.platform.response.v5.message.DeleteSystemMsgResponseV5;
import com.velravik.sdk.platform.response.v5.message.GetDevMsgAbstractResponse;
import com.velravik.sdk.platform.response.v5.message.GetDevMsgListResponse;
import com.velravik.sdk.platform.response.v5.message.GetMsgPushStatusResponse;
import com.velravik.sdk.platform.response.v5.message.GetSysMsgAbstractResponseV5;
import com.velravik.sdk.platform.response.v5.message.GetSysMsgListResponseV5;
import com.velravik.sdk.platform.response.v5.message.SetDevMsgReadTimeResponse;
import com.velravik.sdk.platform.response.v5.message.SetMsgPushStatusResponse;
import com.velravik.sdk.platform.response.v5.message.SetSysMsgReadResponseV5;

import retrofit2.http.Body;
import retrofit2.http.POST;

import retrofit2.Call;

/**
 * Bound to the shared CMS host with no port annotation, unlike the face interface, which sets both
 * a host and a port.
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.example")
public interface MessageInterface {
    /**
     * 上报门铃状态
     */
    @POST("/v5/msg?client_id=%1s&token=")
    Call<BaseResponse> reportDoorBellState(@Body ReportDoorBellStateRequest request);


    //获取系统消息摘要接口
    @POST("/v5/msg?client_id=%1s&token=")
    Call<GetSysMsgAbstractResponseV5> getSysMsgAbstractV5(@Body GetSysMsgAbstractRequestV5 request);

    /**
     * Returns the full system message list; the summary call above posts a different request type
     * to the same URL and gets a different response class back.
     */
    @POST("/v5/msg?client_id=%1s&token=")
    Call<GetSysMsgListResponseV5> getSysMsgListV5(@Body GetSysMsgListRequestV5 request);

    //设置系统消息已读
    @POST("/v5/msg?client_id=%1s&token=")
    Call<SetSysMsgReadResponseV5> setSysMsgReadV5(@Body SetSysMsgReadRequestV5 request);

    //删除系统消息
    @POST("/v5/msg?client_id=%1s&token=")
    Call<DeleteSystemMsgResponseV5> deleteSysMsgV5(@Body DeleteSystemMsgRequestV5 request);

    //接收共享/取消共享设备消息
    @POST("/v5/user?client_id=%1s&token=")
    Call<BaseResponse> handleDeviceShare(@Body HandleDeviceShareRequestV3 request);



    // 获取设备消息摘要和消息列表接口
    @POST("/v5/msg?client_id=%1s&token=")
    Call<GetDevMsgAbstractResponse> getDevMsgAbstract(@Body GetDevMsgAbstractRequest request);

    /**
     * The caller picks the result shape by choosing this method or the summary call above, since
     * both post to the same path.
     */
    @POST("/v5/msg?client_id=%1s&token=")
    Call<GetDevMsgListResponse> getDevMsgList(@Body GetDevMsgListRequest request);

    // 设置设备消息已读时间
    @POST("/v5/msg?client_id=%1s&token=")
    Call<SetDevMsgReadTimeResponse> setDevMsgReadTime(@Body SetDevMsgReadTimeRequest request);


    /**
     * The read-time setter just above takes the v5 request type and returns a typed response.
     * MsgServiceInterface declares a method with the same name that takes the v3 request and
     * returns a BaseResponse, so the two are not interchangeable.
     */
    @POST("/v5/msg?client_id=%1s&token=")
    Call<DelDevMsgResponse> delDevMsg(@Body DelDevMsgRequest request);


    // 取得设备消息推送状态
    @POST("/v5/msg?client_id=%1s&token=")
    Call<GetMsgPushStatusResponse> getMsgPushStatus(@Body GetMsgPushStatusRequest request);

    // 设置设备消息推送状态
    @POST("/v5/msg?client_id=%1s&token=")
    Call<SetMsgPushStatusResponse> setMsgPushStatus(@Body SetMsgPushStatusRequest request);


}
