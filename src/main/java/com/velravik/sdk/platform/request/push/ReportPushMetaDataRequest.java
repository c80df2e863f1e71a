package com.velravik.sdk.platform.request.push;

/** Body type named only by the SDK's Retrofit interfaces. */
public class ReportPushMetaDataRequest {
}
