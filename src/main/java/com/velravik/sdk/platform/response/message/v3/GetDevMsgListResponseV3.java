package com.velravik.sdk.platform.response.message.v3;

/** Body type named only by the SDK's Retrofit interfaces. */
public class GetDevMsgListResponseV3 {
}
