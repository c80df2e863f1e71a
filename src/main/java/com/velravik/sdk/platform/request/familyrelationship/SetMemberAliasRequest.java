package com.velravik.sdk.platform.request.familyrelationship;

/** Body type named only by the SDK's Retrofit interfaces. */
public class SetMemberAliasRequest {
}
