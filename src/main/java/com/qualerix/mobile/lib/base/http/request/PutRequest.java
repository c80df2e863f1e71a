/*
 * Sends the same kinds of body as BodyRequest, but uses the PUT method on the inherited request
 * builder.
 */
package com.qualerix.mobile.lib.base.http.request;

import okhttp3.Request;

public final class PutRequest extends BodyRequest<PutRequest> {

    public PutRequest() {
        method = "PUT";
    }


    @Override
    protected final Request createRequest() {
        return requestBuilder.put(super.buildRequestBody()).build();
    }
}
