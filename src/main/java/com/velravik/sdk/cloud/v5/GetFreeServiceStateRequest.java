package com.velravik.sdk.cloud.v5;

/** Body type named only by the SDK's Retrofit interfaces. */
public class GetFreeServiceStateRequest {
}
