/*
 * Reports whether setting a default skill's domain info succeeded, or gives its error code and
 * message.
 */
package com.qualerix.mobile.lib.xbase.device.callback;

public interface ISetDefaultSkillCallback {
    void onSetDomainInfoFailed(String errorCode, String errorMsg);

    void onSetDomainInfoSuccess();
}
