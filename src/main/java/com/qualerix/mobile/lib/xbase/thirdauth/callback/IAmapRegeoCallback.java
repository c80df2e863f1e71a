/*
 * Receives an AddressBean through onSucceed, or an error code and message through onFailed.
 */
package com.qualerix.mobile.lib.xbase.thirdauth.callback;

import com.qualerix.mobile.lib.xbase.account.bean.AddressBean;

public interface IAmapRegeoCallback {
    void onFailed(String errorCode, String errorMsg);

    void onSucceed(AddressBean address);
}
