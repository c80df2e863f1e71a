/*
 * Configures a download as a plain GET request that also holds a target URL and a file path.
 * createCall returns a DownloadCall built from the request held by the ordinary base call.
 */
package com.qualerix.mobile.lib.base.http.request;

import androidx.annotation.NonNull;

import okhttp3.Request;

public final class DownloadRequest extends BaseRequest<DownloadRequest> {
    /**
     * Empty rather than null until the setters are called.
     */
    protected String downloadUrl = "";
    protected String filePath = "";

    public DownloadRequest() {
        method = "DOWNLOAD";
    }


    @Override
    protected final Request createRequest() {
        return requestBuilder.get().build();
    }

    @Override
    public final HttpCall createCall() {
        return buildDownloadCall();
    }

    public final DownloadCall buildDownloadCall(){
        // Builds the ordinary base call first, then wraps its request in a DownloadCall.
        return new DownloadCall(super.createCall().getBaseRequest());
    }


    public final DownloadRequest setDownloadUrl(@NonNull String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }


    public final DownloadRequest setFilePath(@NonNull String filePath) {
        this.filePath = filePath;
        return this;
    }
}
