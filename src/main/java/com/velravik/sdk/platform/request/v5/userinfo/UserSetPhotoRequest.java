package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/** Body of a platform request; cmd names the call. */
public class UserSetPhotoRequest extends BaseRequest {
    public String photo;

    public UserSetPhotoRequest(int requestId, String photo) {
        super("UserSetPhoto", requestId);
        this.photo = photo;
    }
}
