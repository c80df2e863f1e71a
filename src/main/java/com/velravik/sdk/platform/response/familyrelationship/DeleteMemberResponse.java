package com.velravik.sdk.platform.response.familyrelationship;

/** Body type named only by the SDK's Retrofit interfaces. */
public class DeleteMemberResponse {
}
