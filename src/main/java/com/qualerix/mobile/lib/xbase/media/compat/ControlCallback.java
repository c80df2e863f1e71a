/*
 * Forwards the result of a simple playback control request, such as pause or resume, to an
 * optional IControlCallBack, and logs each outcome with the intent string as its prefix;
 * MediaCloudControl creates one of these for every such request.
 */
package com.qualerix.mobile.lib.xbase.media.compat;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.remotechannel.RCBaseBean;
import com.qualerix.mobile.lib.xbase.media.callback.IControlCallBack;

final class ControlCallback implements HttpCallback<RCBaseBean> {
    final MediaCloudControl owner;
    /**
     * Intent string of the request; it is used only as the log prefix.
     */
    final String command;
    /**
     * May be null, in which case both results are only logged.
     */
    final IControlCallBack iControlCallBack;

    ControlCallback(MediaCloudControl owner, String command, IControlCallBack iControlCallBack) {
        this.owner = owner;
        this.command = command;
        this.iControlCallBack = iControlCallBack;
    }

    @Override
    public final void onSucceed(RCBaseBean data) {
        Logger.d(command + "request is success ");
        if (null != this.iControlCallBack) {
            this.iControlCallBack.onSucceed(data);
        }

    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e(command + " requestFailed, ErrorCode: " + errorCode + " ;errorMsg: " + errorMsg);
        if (null != this.iControlCallBack) {
            this.iControlCallBack.onFailed(errorCode, errorMsg);
        }
    }
}
