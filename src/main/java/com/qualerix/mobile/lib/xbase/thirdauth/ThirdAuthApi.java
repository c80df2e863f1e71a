/*
 * Builds and enqueues the third-party authorization requests: binding a credential, uploading an
 * authorization code, fetching bindings and unbinding them, all against the account service URL,
 * plus a state-based lookup on a host chosen by environment. Each method that reads the access
 * token from RKAccountManager checks it first. When the token is null or empty, the method reports
 * TOKEN_INVALID to the caller synchronously and sends nothing. Requests run asynchronously, and
 * results come back through the package's HttpCallback adapters, which turn them into calls on the
 * caller's typed callback.
 */
package com.qualerix.mobile.lib.xbase.thirdauth;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.base.http.HttpRequest;
import com.qualerix.mobile.lib.base.http.request.BaseRequest;
import com.qualerix.mobile.lib.base.http.request.BodyRequest;
import com.qualerix.mobile.lib.base.http.request.GetRequest;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.config.AppConfig;
import com.qualerix.mobile.lib.xbase.config.ConfigLocator;
import com.qualerix.mobile.lib.xbase.config.EnvConfig2;
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IGetThirdAuthInfoCallback;
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IUnbindAuthCallback;
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IUploadThirdAuthCallback;

/**
 * 第三方授权相关 API
 */

public final class ThirdAuthApi {

    /**
     * 第三方授权凭证上传路径
     */
    public static final String BIND_PATH = "/third/bind.do";

    /**
     * 第三方授权信息获取路径
     */
    public static final String GET_AUTH_PATH = "/third/getThirdAuthByAccount.do";

    /**
     * 第三方授权支撑码上传路径
     */
    public static final String CALLBACK_PATH = "/third/callback.do";

    /**
     * 第三方回调路径
     */
    public static final String NON_CALLBACK_PATH = "/third/non/callback.do";

    /**
     * 第三方解绑路径
     */
    public static final String UNBIND_PATH = "/third/unbindThirdAuth.do";

    /**
     * 相关请求字段
     */
    private static final String TOKEN_KEY = "token";
    /**
     * Field names shared by the body and query requests below. TOKEN_KEY carries the access token,
     * and SOURCE_KEY is always sent as SOURCE_APP.
     */
    private static final String TYPE_KEY = "type";
    private static final String INFO_KEY = "info";
    private static final String SOURCE_KEY = "source";

    /**
     * 来源默认为 APP
     */
    private static final String SOURCE_APP = "APP";

    /**
     * Used as both the error code and the message when no access token is available.
     */
    private static final String ERROR_TOKEN_INVALID = "TOKEN_INVALID";
    private static final String ERROR_UPLOAD_FAILED = "UPLOAD_FAILED";

    /**
     * Query key for the token, used only by getThirdAuthByState. STATE_KEY is sent alongside it on
     * that request.
     */
    private static final String HOMEBASE_TOKEN_KEY = "token";
    private static final String STATE_KEY = "state";


    /**
     * 绑定第三方授权信息（凭证）
     */
    private static void bindThirdAuth(@NonNull String type, @NonNull String authInfo, @NonNull IUploadThirdAuthCallback callback) {
        // The token is checked before any builder is created, so a logged-out state fails through
        // the callback without a network call.
        String token = RKAccountManager.getInstance().getAccessToken();
        if (TextUtils.isEmpty(token)) {
            Logger.e("The token is invalid.");
            callback.onFailed(ERROR_TOKEN_INVALID, ERROR_TOKEN_INVALID);
            return;
        }
        // The body builder sends token, type and info as body fields. The BodyRequest cast below
        // depends on newBodyBuilder returning that type.
        BaseRequest builder = HttpRequest.newBodyBuilder();
        // The return value is unused. The base URL comes from the static
        // AppConfig.getAccountServiceUrl.
        ConfigLocator.getAppConfig();
        ((BodyRequest) builder.url(AppConfig.getAccountServiceUrl() + BIND_PATH))
                .addBody(TOKEN_KEY, (Object) token)
                .addBody(TYPE_KEY, (Object) type)
                .addBody(INFO_KEY, (Object) authInfo)
                .build()
                .enqueue(new ThirdAuthBindCallback(callback));
    }

    /**
     * 上传第三方授权支撑码
     */
    private static void uploadCallbackCode(@NonNull String code, @NonNull String state, @NonNull IUploadThirdAuthCallback callback) {
        // This method does no token check. Code and state are appended to the URL as given: code
        // "abc" and state "xyz" give ".../third/callback.do?code=abc&state=xyz".
        BaseRequest builder = HttpRequest.newParamsBuilder();
        ConfigLocator.getAppConfig();
        String url = AppConfig.getAccountServiceUrl() + CALLBACK_PATH + ("?code=" + code + "&state=" + state);
        ((GetRequest) builder.url(url))
                .build()
                .enqueue(new ThirdAuthCodeCallback(callback));
    }

    /**
     * 获取第三方授权信息
     */
    private static void getThirdAuthByAccount(@NonNull final IGetThirdAuthInfoCallback callback) {
        String token = RKAccountManager.getInstance().getAccessToken();
        if (TextUtils.isEmpty(token)) {
            Logger.e("The token is invalid.");
            callback.onFailed(ERROR_TOKEN_INVALID, ERROR_TOKEN_INVALID);
            return;
        }
        // A GET with token and source=APP as query parameters. The raw response goes to the caller
        // through ThirdAuthInfoCallback.
        BaseRequest builder = HttpRequest.newParamsBuilder();
        ConfigLocator.getAppConfig();
        ((GetRequest) builder.url(AppConfig.getAccountServiceUrl() + GET_AUTH_PATH))
                .addParam(TOKEN_KEY, token)
                .addParam(SOURCE_KEY, SOURCE_APP)
                .build()
                .enqueue(new ThirdAuthInfoCallback(callback));
    }

    /**
     * 解绑第三方授权信息
     */
    public static void unbindThirdAuth(@NonNull String type, @NonNull final IUnbindAuthCallback callback) {
        String token = RKAccountManager.getInstance().getAccessToken();
        if (TextUtils.isEmpty(token)) {
            Logger.e("The token is invalid.");
            callback.onFailed(ERROR_TOKEN_INVALID, ERROR_TOKEN_INVALID);
            return;
        }
        // Unbinding posts token, source and type as body fields. ThirdAuthUnbindCallback treats
        // any delivered response as success.
        BaseRequest builder = HttpRequest.newBodyBuilder();
        ConfigLocator.getAppConfig();
        ((BodyRequest) builder.url(AppConfig.getAccountServiceUrl() + UNBIND_PATH))
                .addBody(TOKEN_KEY, (Object) token)
                .addBody(SOURCE_KEY, (Object) SOURCE_APP)
                .addBody(TYPE_KEY, (Object) type)
                .build()
                .enqueue(new ThirdAuthUnbindCallback(callback));
    }

    /**
     * This method takes the token from the caller instead of RKAccountManager and does not check
     * whether it is empty.
     */
    private static void getThirdAuthByState(String token, String state, @NonNull IGetThirdAuthInfoCallback callback) {
        BaseRequest builder = HttpRequest.newParamsBuilder();
        ConfigLocator.getEnvConfig();
        // A String switch throws NullPointerException if getCurrentEnv returns null. Any value
        // other than dev, test or pre falls to the default host.
        String env = EnvConfig2.getCurrentEnv();
        String homeBaseUrl;
        switch (env) {
            case "dev":
                homeBaseUrl = "https://homebase.intranet.example";
                break;
            case "test":
                homeBaseUrl = "https://homebase-dev-test.cloud.example";
                break;
            case "pre":
                homeBaseUrl = "https://homebase-pre.cloud.example";
                break;
            default:
                // release and unknown environments use the production host
                homeBaseUrl = "https://homebase.cloud.example";
                break;
        }
        // The path below matches GET_AUTH_PATH but goes to the environment's host instead of the
        // account service, with state sent in place of source.
        Logger.d("get current HomeBase request url: " + homeBaseUrl);
        ((GetRequest) builder.url(new StringBuilder().append(homeBaseUrl).append("/third/getThirdAuthByAccount.do").toString()))
                .addParam(HOMEBASE_TOKEN_KEY, token)
                .addParam(STATE_KEY, state)
                .build()
                .enqueue(new JdSmartAuthInfoCallback(callback));
    }

}
