package com.velravik.sdk.platform.response.message.v4;

/** Body type named only by the SDK's Retrofit interfaces. */
public class GetPushMsgListResponse {
}
