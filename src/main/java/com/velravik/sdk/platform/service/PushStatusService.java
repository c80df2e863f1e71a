/*
 * Reads and sets whether the platform pushes the account's messages. Each call goes through the
 * PushManagerInterface client and checked before its response is mapped to a result.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.RetrofitFactory;
import com.velravik.sdk.platform.api.PushManagerInterface;
import com.velravik.sdk.platform.base.BaseService;
import com.velravik.sdk.platform.constant.push.PushStatus;
import com.velravik.sdk.platform.request.push.GetMsgPushStatusRequest;
import com.velravik.sdk.platform.request.push.SetMsgPushStatusRequest;
import com.velravik.sdk.platform.result.push.GetMsgPushStatusResult;
import com.velravik.sdk.platform.result.push.SetMsgPushStatusResult;

import rx.Observable;

/** Whether the platform pushes the account's messages. */
public class PushStatusService extends BaseService {

    public Observable<GetMsgPushStatusResult> getMsgPushStatus(int requestId) {
        // The result takes the status from the response.
        return checked(RetrofitFactory.create(PushManagerInterface.class)
                .getMsgPushStatus(new GetMsgPushStatusRequest(requestId)))
                .map(response -> new GetMsgPushStatusResult(response.getPushStatus()));
    }

    public Observable<SetMsgPushStatusResult> setMsgPushStatus(int requestId, PushStatus pushStatus) {
        // The result echoes the pushStatus argument rather than reading the response, so it states
        // what was asked for once the call got through.
        return checked(RetrofitFactory.create(PushManagerInterface.class)
                .setMsgPushStatus(new SetMsgPushStatusRequest(requestId, pushStatus)))
                .map(response -> new SetMsgPushStatusResult(pushStatus));
    }
}
