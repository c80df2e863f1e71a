package com.velravik.sdk.platform.response.v5.message;

/** Body type named only by the SDK's Retrofit interfaces. */
public class SetDevMsgReadTimeResponse {
}
