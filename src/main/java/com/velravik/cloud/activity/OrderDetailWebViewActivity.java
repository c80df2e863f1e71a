/*
 * Builds the order page address from the configured host and opens it in a WebView that is the
 * activity's whole content view. Both public starters go through start, and they differ only in
 * the action path segment, add or update, and in whether a service type is sent. The address
 * reaches onCreate as the EXTRA_URL string extra. onCreate loads it with JavaScript on and leaves
 * the WebView blank when the extra is absent.
 */
package com.velravik.cloud.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.velravik.sdk.http.retrofit.RetrofitFactory;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.response.cloud.DeviceGetCloudStateResponse;

/**
 * The platform's order page for a device's cloud service: buying a new service or renewing the
 * one the device has. The page is served by the camera platform (the velravik.host setting);
 * without that setting no page is loaded.
 */
public class OrderDetailWebViewActivity extends AppCompatActivity {
    public static final String EXTRA_URL = "URL";

    public static void startActivityForAddService(Activity activity, String deviceId, String serviceType,
                                                  String deviceName, String classCode, boolean isFree, int chanNo) {
        start(activity, "add", deviceId, serviceType, deviceName, classCode, isFree, chanNo);
    }

    public static void startActivityForUpdateService(Activity activity, DeviceGetCloudStateResponse.CloudInfo cloudInfo,
                                                     String deviceName, String classCode, boolean isFree, int chanNo) {
        // A null cloudInfo still opens the page, with a null device id, and update never sends a
        // service type.
        start(activity, "update", cloudInfo == null ? null : cloudInfo.getDeviceId(), null, deviceName, classCode,
                isFree, chanNo);
    }

    private static void start(Activity activity, String action, String deviceId, String serviceType, String deviceName,
                              String classCode, boolean isFree, int chanNo) {
        Intent intent = new Intent(activity, OrderDetailWebViewActivity.class);
        // This is read each time a page opens, from the JVM system properties rather than from app
        // settings.
        String host = System.getProperty(RetrofitFactory.HOST_PROPERTY);
        if (host != null) {
            // For action add, the path order/add is appended to the host, followed by account,
            // device id and name, class code, is_free as true or false, and chan_no in decimal.
            // The account is read from UserCache only when a host is set.
            Uri.Builder page = Uri.parse(host).buildUpon().appendPath("order").appendPath(action)
                    .appendQueryParameter("account", UserCache.getCache().getUser().getAccountName())
                    .appendQueryParameter("device_id", deviceId)
                    .appendQueryParameter("device_name", deviceName)
                    .appendQueryParameter("class_code", classCode)
                    .appendQueryParameter("is_free", String.valueOf(isFree))
                    .appendQueryParameter("chan_no", String.valueOf(chanNo));
            if (serviceType != null) {
                page.appendQueryParameter("service_type", serviceType);
            }
            intent.putExtra(EXTRA_URL, page.build().toString());
        }
        // The activity starts even when no host is set. It then opens with no extra and loads
        // nothing.
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
