/*
 * Streams a download call's response body into the file at the call's path, reporting start,
 * progress and the result to a DownloadCallback. onStart fires on the calling thread before the
 * call is queued. Every later callback comes from okhttp's own thread after the call finishes.
 */
package com.qualerix.mobile.lib.base.http.download;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.base.http.callback.DownloadCallback;
import com.qualerix.mobile.lib.base.http.request.DownloadCall;
import com.qualerix.mobile.lib.base.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the body of a call into the call's file path.
 */
public final class DownloadManager {

    private DownloadManager() {
    }

    public static void download(@NonNull final DownloadCall downloadCall, @NonNull final DownloadCallback callback) {
        callback.onStart();
        downloadCall.getCall().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailed("-1", e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body fails with the HTTP status code as the error
                // code. The response is closed here because the finally below is not reached on
                // this path.
                if (!response.isSuccessful() || body == null) {
                    callback.onFailed(String.valueOf(response.code()), "The download failed.");
                    response.close();
                    return;
                }
                File file = new File(downloadCall.getFilePath());
                // Any existing file at the path is overwritten.
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    long total = body.contentLength();
                    long downloaded = 0;
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        downloaded += len;
                        // contentLength is -1 when the size is unknown, and progress then stays 0.
                        // With 8192 of 16384 bytes read, progress is 0.5.
                        callback.onProgress(total > 0 ? downloaded * 1f / total : 0f, downloaded, total);
                    }
                } catch (IOException e) {
                    Logger.e("Save the download file failed: ", e);
                    callback.onFailed("-1", e.getMessage());
                    // The finally still closes the response, and onComplete is skipped.
                    return;
                } finally {
                    response.close();
                }
                callback.onComplete(file);
            }
        });
    }
}
