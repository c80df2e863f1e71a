/*
 * Declares the Retrofit endpoints for face-user work: adding, looking up, deleting, updating and
 * listing face users, and reading and updating a face status value. Every method posts its request
 * object as the body to one shared path and query. Nothing in these declarations other than the
 * body type tells one operation from another; the method picks the response class. Each call
 * returns a Retrofit Call that sends nothing until it is executed or enqueued.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.http.annotation.Port;
import com.velravik.sdk.platform.request.v5.message.AddFaceUserRequestV5;
import com.velravik.sdk.platform.request.v5.message.DeleteFaceUserRequestV5;
import com.velravik.sdk.platform.request.v5.message.FaceUserInfoRequestV5;
import com.velravik.sdk.platform.request.v5.message.GetFaceListRequestV5;
import com.velravik.sdk.platform.request.v5.message.GetFaceUserRequestStatusV5;
import com.velravik.sdk.platform.request.v5.message.UpdateFaceRequestStatusV5;
import com.velravik.sdk.platform.request.v5.message.UpdateFaceUserRequestV5;
import com.velravik.sdk.platform.response.v5.message.DeleteFaceUserResponse;
import com.velravik.sdk.platform.response.v5.message.FaceRStatusResponse;
import com.velravik.sdk.platform.response.v5.message.FaceUserInfoResponse;
import com.velravik.sdk.platform.response.v5.message.FaceUserListResponse;
import com.velravik.sdk.platform.response.v5.message.GetHQfrsAddUserResponse;
import com.velravik.sdk.platform.response.v5.message.UpdateFaceUserResponse;
import com.velravik.sdk.platform.response.v5.message.UpdateFaceUserRsStatusResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import retrofit2.Call;

/**
 * This interface is bound by annotation to its own host and an explicit port, not the shared CMS
 * host the other v5 interfaces use. No method here carries its own host, so changing these values
 * moves every face call at once.
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("http://203.0.113.10")
@Port(10090)
public interface FaceDetectInterface {

    /**
     * Retrofit fills only {name} placeholders, so the client_id format placeholder and the empty
     * token value are sent as written unless the URL is rewritten before sending.
     */
    @POST("/api/app/v5/com/haique/ai?client_id=%1s&token=")
    Call<GetHQfrsAddUserResponse> HQfrsAddFaceUserV5(@Body AddFaceUserRequestV5 request);

    @POST("/api/app/v5/com/haique/ai?client_id=%1s&token=")
    Call<FaceUserInfoResponse> HQfrsFaceUserInfo(@Body FaceUserInfoRequestV5 request);


    /**
     * A Retrofit Call instance can run only once, so a retry of this delete needs clone() or a
     * fresh call.
     */
    @POST("/api/app/v5/com/haique/ai?client_id=%1s&token=")
    Call<DeleteFaceUserResponse> HQfrsDelFaceUser(@Body DeleteFaceUserRequestV5 request);

    @POST("/api/app/v5/com/haique/ai?client_id=%1s&token=")
    Call<UpdateFaceUserResponse> HQfrsUpdateFaceUserV5(@Body UpdateFaceUserRequestV5 request);

    /**
     * Uses the same URL as the single-user lookup; only GetFaceListRequestV5 as the body selects
     * the list result.
     */
    @POST("/api/app/v5/com/haique/ai?client_id=%1s&token=")
    Call<FaceUserListResponse> getHQfrsListV5(@Body GetFaceListRequestV5 request);

    /**
     * Reads a face status value and pairs with the update just below, which sends a different
     * request type to the same URL.
     */
    @POST("/api/app/v5/com/haique/ai?client_id=%1s&token=")
    Call<FaceRStatusResponse> HQfrsGetFaceRStatus(@Body GetFaceUserRequestStatusV5 request);

    @POST("/api/app/v5/com/haique/ai?client_id=%1s&token=")
    Call<UpdateFaceUserRsStatusResponse> HQfrsUpdateFaceRStatus(@Body UpdateFaceRequestStatusV5 request);
}
