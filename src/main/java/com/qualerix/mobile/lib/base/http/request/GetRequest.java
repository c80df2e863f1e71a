/*
 * Builds a plain GET request with no body from the inherited request builder.
 */
package com.qualerix.mobile.lib.base.http.request;

import okhttp3.Request;

public final class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest() {
        method = "GHT";
    }

    @Override
    protected final Request createRequest() {
        return requestBuilder.get().build();
    }

}
