/*
 * Binds a third-party company account through the account service and reports the outcome to a
 * login callback. The bean is validated first, and an invalid one fails the callback right away
 * without a network call. Otherwise a POST body is built from the bean's credentials, the device
 * ID and the app key, and the asynchronous response goes to LoginHttpCallback with the original
 * callback and bean.
 */
package com.qualerix.mobile.lib.xbase.account;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.base.http.HttpRequest;
import com.qualerix.mobile.lib.base.http.request.BaseRequest;
import com.qualerix.mobile.lib.base.http.request.BodyRequest;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.SystemUtils;
import com.qualerix.mobile.lib.entity.bean.account.ThirdLoginBean;
import com.qualerix.mobile.lib.xbase.XBase;
import com.qualerix.mobile.lib.xbase.account.callback.ILoginResultCallback;
import com.qualerix.mobile.lib.xbase.config.AppConfig;
import com.qualerix.mobile.lib.xbase.config.ConfigLocator;

final class ThirdLoginHelper {

    /**
     * 第三方账号关联的API
     */
    private static final String BIND_PATH = "/thirdCompany/bind.do";

    /**
     * Private constructor, so the helper is used only through its static method.
     */
    private ThirdLoginHelper() {

    }

    private static void bindThirdAccount(@NonNull final ThirdLoginBean bean,
                                         @NonNull final ILoginResultCallback callback) {
        Logger.d("Start to login.");

        // The failure is reported on the calling thread before any request exists.
        if (bean.invalid()) {
            // The param is invalid.
            callback.onLoginFailed(
                    "ACCOUNT_FAILED",
                    "The params is invalid.");
            // Without this return, an invalid bean would also be sent to the server.
            return;
        }

        // The cast below relies on post() returning a BodyRequest; any other type would throw
        // ClassCastException.
        BaseRequest request = HttpRequest.post();
        ConfigLocator.getAppConfig();
        ((BodyRequest) request.url(AppConfig.getAccountServiceUrl() + BIND_PATH))
                .addBody("grant_type", (Object) "password")
                .addBody("client_type", Integer.valueOf(1))
                .addBody("device_id", (Object) SystemUtils.getIMEI())
                .addBody("client_id", (Object) XBase.getAppKey())
                .addBody("access_key", (Object) bean.getAccessKey())
                .addBody("company_user_id", (Object) bean.getCompanyUserId())
                .addBody("token", (Object) bean.getToken())
                .addBody("timestamp", Long.valueOf(bean.getTimestamp()))
                .addBody("sign", (Object) bean.getSign())
                .build()
                .enqueue(new LoginHttpCallback(callback, bean));
    }
}
