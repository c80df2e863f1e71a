package com.velravik.sdk.platform.request.message.v4;

/** Body type named only by the SDK's Retrofit interfaces. */
public class SetPushMsgReadRequestV4 {
}
