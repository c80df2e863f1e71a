package com.velravik.sdk.platform.request.family;

/** Body type named only by the SDK's Retrofit interfaces. */
public class FamilyCreateRequest {
}
