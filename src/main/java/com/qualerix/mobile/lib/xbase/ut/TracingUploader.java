/*
 * A lazily created singleton that posts a caller-supplied JSON string to the tracing collector and
 * only logs the result. getInstance uses double-checked locking on the class; the volatile field
 * makes other threads see a fully built instance. upload returns as soon as the request is
 * enqueued.
 */
package com.qualerix.mobile.lib.xbase.ut;

import com.qualerix.mobile.lib.base.http.HttpRequest;
import com.qualerix.mobile.lib.base.http.request.BaseRequest;
import com.qualerix.mobile.lib.base.http.request.BodyRequest;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.config.ConfigLocator;
import com.qualerix.mobile.lib.xbase.config.EnvConfig2;

/**
 * 链路数据统一上传类
 */

public class TracingUploader {

    private static final String UPLOAD_PATH = "/tracingUpload";

    private volatile static TracingUploader INSTANCE = null;

    private TracingUploader () {}

    public static TracingUploader getInstance() {
        if (INSTANCE == null) {
            synchronized (TracingUploader.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TracingUploader();
                }
            }
        }
        return INSTANCE;
    }

    public final void upload(String data) {
        BaseRequest builder = HttpRequest.newBodyBuilder();
        ConfigLocator.getEnvConfig();
        // A null env throws NullPointerException at the String switch before any request is built.
        String env = EnvConfig2.getCurrentEnv();
        String utServerUrl;
        switch (env) {
            case "dev":
            case "pre":
            case "test":
            case "release":
            default:
                // every environment uploads to the same collector
                utServerUrl = "https://das-tc-service-pro.cloud.example/das-tracing-collection";
                break;
        }
        // The request URL is the collector base plus UPLOAD_PATH. The data becomes the JSON body
        // as given.
        Logger.d("Get the UT server url: " + utServerUrl);
        ((BodyRequest) builder.url(utServerUrl + UPLOAD_PATH))
                .setBodyJson(data)
                .build()
                .enqueue(new TracingUploadCallback(this));
    }

}
