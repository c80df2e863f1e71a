/*
 * Sends the same kinds of body as BodyRequest, but uses the DELETE method on the inherited request
 * builder.
 */
package com.qualerix.mobile.lib.base.http.request;

import okhttp3.Request;

/**
 * Delete请求.
 */
public final class DeleteRequest extends BodyRequest<DeleteRequest> {

    public DeleteRequest() {
        method = "DELETE";
    }

    @Override
    protected final Request createRequest() {
        return requestBuilder.delete(super.buildRequestBody()).build();
    }
}
