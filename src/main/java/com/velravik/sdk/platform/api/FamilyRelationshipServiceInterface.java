/*
 * Declares the Retrofit calls for family membership: inviting a member, answering an invitation,
 * asking to join, handling a join request, removing a member, leaving a family and setting a
 * member alias. Every method posts to the same path, so the request body object is the only thing
 * that tells the calls apart. Each method returns an rx Observable typed to its own response
 * class, and Retrofit uses that type argument to pick what the response body is converted into.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.familyrelationship.DeleteMemberRequest;
import com.velravik.sdk.platform.request.familyrelationship.FamilyInviteRequest;
import com.velravik.sdk.platform.request.familyrelationship.HandleInvitationRequest;
import com.velravik.sdk.platform.request.familyrelationship.HandleJoinFamilyRequest;
import com.velravik.sdk.platform.request.familyrelationship.JoinFamilyRequest;
import com.velravik.sdk.platform.request.familyrelationship.QuitHomeRequest;
import com.velravik.sdk.platform.request.familyrelationship.SetMemberAliasRequest;
import com.velravik.sdk.platform.response.familyrelationship.DeleteMemberResponse;
import com.velravik.sdk.platform.response.familyrelationship.FamilyInviteResponse;
import com.velravik.sdk.platform.response.familyrelationship.HandleInvitationResponse;
import com.velravik.sdk.platform.response.familyrelationship.HandleJoinFamilyResponse;
import com.velravik.sdk.platform.response.familyrelationship.JoinFamilyResponse;
import com.velravik.sdk.platform.response.familyrelationship.QuitHomeResponse;
import com.velravik.sdk.platform.response.familyrelationship.SetMemberAliasResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Tags the interface as CMS V4 on the platform host, which matches the /v4 prefix of the path
 * constant below.
 */
@ApiVersion(ApiVersion.Version.CMS_V4)
@Host("platform-api.example")
public interface FamilyRelationshipServiceInterface {

    String path = "/v4/user/home";

    /**
     * 请求邀请家庭成员
     */
    @POST(path)
    Observable<FamilyInviteResponse> familyInvite(@Body FamilyInviteRequest familyInviteRequest);

    /**
     * 处理家庭邀请
     */
    @POST(path)
    Observable<HandleInvitationResponse> handleInvitation(@Body HandleInvitationRequest handleInvitationRequest);

    /**
     * 主动加入家庭
     */
    @POST(path)
    Observable<JoinFamilyResponse> joinFamily(@Body JoinFamilyRequest joinFamilyRequest);

    /**
     * 处理加入家庭请求
     */
    @POST(path)
    Observable<HandleJoinFamilyResponse> handleJoinFamily(@Body HandleJoinFamilyRequest handleJoinFamilyRequest);

    /**
     * 删除家庭成员
     */
    @POST(path)
    Observable<DeleteMemberResponse> deleteMember(@Body DeleteMemberRequest deleteMemberRequest);

    /**
     * 退出家庭
     */
    @POST(path)
    Observable<QuitHomeResponse> quitHome(@Body QuitHomeRequest quitHomeRequest);



    /**
     * 设置家庭中成员别名
     */
    @POST(path)
    Observable<SetMemberAliasResponse> setMemberAlias(@Body SetMemberAliasRequest setMemberAliasRequest);
}
