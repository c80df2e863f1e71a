/*
 * Receives a binder configuration result, or an error code and message when it fails.
 */
package com.qualerix.mobile.lib.xbase.binder.callback;

import com.qualerix.mobile.lib.xbase.binder.bean.BinderConfigResult;

public interface IBinderConfigCallback {
    void onFailed(String errorCode, String errorMsg);

    void onSucceed(BinderConfigResult result);
}
