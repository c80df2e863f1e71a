/*
 * Declares Retrofit calls that create, modify, delete and search families and list family members,
 * all posted to the V3 user endpoint. Each call sends its request object as the body and returns
 * an rx Observable of the matching response type. Because every method uses the same URL, the body
 * type alone selects the operation.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.family.FamilyCreateRequest;
import com.velravik.sdk.platform.request.family.FamilyDeleteRequest;
import com.velravik.sdk.platform.request.family.FamilyListMemsRequest;
import com.velravik.sdk.platform.request.family.FamilyModifyRequest;
import com.velravik.sdk.platform.request.family.FamilySearchRequest;
import com.velravik.sdk.platform.response.family.FamilyCreateResponse;
import com.velravik.sdk.platform.response.family.FamilyDeleteResponse;
import com.velravik.sdk.platform.response.family.FamilyListMemsResponse;
import com.velravik.sdk.platform.response.family.FamilyModifyResponse;
import com.velravik.sdk.platform.response.family.FamilySearchResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * FamilyServiceInterface
 * <p>
 * 主要完成创建/修改/删除/搜索/家庭列表的功能
 */
@ApiVersion(ApiVersion.Version.CMS_V3)
@Host("platform-api.example")
public interface FamilyServiceInterface {
    /**
     * The path is written out as a literal on each method, so moving the endpoint means editing
     * all five annotations.
     */
    @POST("/apiv3/user")
    Observable<FamilyCreateResponse> createFamily(@Body FamilyCreateRequest body);

    @POST("/apiv3/user")
    Observable<FamilyModifyResponse> modifyFamily(@Body FamilyModifyRequest body);

    @POST("/apiv3/user")
    Observable<FamilyDeleteResponse> deleteFamily(@Body FamilyDeleteRequest body);

    @POST("/apiv3/user")
    Observable<FamilySearchResponse> searchFamily(@Body FamilySearchRequest body);

    @POST("/apiv3/user")
    Observable<FamilyListMemsResponse> listFamilyMems(@Body FamilyListMemsRequest body);
}
