/*
 * Receives the default skill's domain info for one domain, or an error code and message when the
 * lookup fails.
 */
package com.qualerix.mobile.lib.xbase.device.callback;

import com.qualerix.mobile.lib.entity.bean.device.skill.DomainInfoBean;

public interface IGetDefaultSkillByDomainCallback {
    void onGetDefaultSkillByDomainFailed(String errorCode, String errorMsg);

    void onGetDefaultSkillByDomainSuccess(DomainInfoBean domainInfo);
}
