/*
 * Receives an active word's bean on success, or an error code and message on failure.
 */
package com.qualerix.mobile.lib.xbase.device.callback;

import com.qualerix.mobile.lib.entity.bean.device.ActiveWordBean;

public interface IVtWordSpellCallback {
    void onFailed(String errorCode, String errorMsg);

    void onSucceed(ActiveWordBean activeWord);
}
