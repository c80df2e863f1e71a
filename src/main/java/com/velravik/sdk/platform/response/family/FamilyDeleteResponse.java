package com.velravik.sdk.platform.response.family;

/** Body type named only by the SDK's Retrofit interfaces. */
public class FamilyDeleteResponse {
}
