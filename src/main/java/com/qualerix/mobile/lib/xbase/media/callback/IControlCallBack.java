/*
 * Receives an RCBaseBean through onSucceed, or an error code and message through onFailed.
 */
package com.qualerix.mobile.lib.xbase.media.callback;

import com.qualerix.mobile.lib.entity.bean.remotechannel.RCBaseBean;

public interface IControlCallBack {
    void onFailed(String errorCode, String errorMsg);

    void onSucceed(RCBaseBean data);
}
