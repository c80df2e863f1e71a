/*
 * Wraps a request as a call whose download URL and target file path can be read back. Both getters
 * return an empty string when the wrapped request is not a DownloadRequest, since only that type
 * carries these fields.
 */
package com.qualerix.mobile.lib.base.http.request;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.base.http.HttpRequest;
import com.qualerix.mobile.lib.base.http.callback.DownloadCallback;

public final class DownloadCall extends HttpCall {

    public DownloadCall(@NonNull BaseRequest request) {
        super(request);
    }

    private void download(@NonNull DownloadCallback downloadCallback) {
        HttpRequest.getInstance().enqueue2(this, downloadCallback);
    }


    public final String getDownloadUrl() {
        if (request instanceof DownloadRequest){
            return ((DownloadRequest) request).downloadUrl;
        }
        return "";
    }


    public final String getFilePath() {
        if (request instanceof DownloadRequest){
            return ((DownloadRequest) request).filePath;
        }
        return "";
    }
}
