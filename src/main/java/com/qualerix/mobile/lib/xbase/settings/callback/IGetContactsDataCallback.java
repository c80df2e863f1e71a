/*
 * Receives a list of ContactBean through onSucceed, or an error code and message through onFailed.
 */
package com.qualerix.mobile.lib.xbase.settings.callback;

import com.qualerix.mobile.lib.entity.bean.settings.ContactBean;
import java.util.List;

public interface IGetContactsDataCallback {
    void onFailed(String errorCode, String errorMsg);

    void onSucceed(List<ContactBean> contacts);
}
