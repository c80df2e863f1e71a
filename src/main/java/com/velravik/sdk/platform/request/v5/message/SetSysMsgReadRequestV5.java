package com.velravik.sdk.platform.request.v5.message;

/** Body type named only by the SDK's Retrofit interfaces. */
public class SetSysMsgReadRequestV5 {
}
