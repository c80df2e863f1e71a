/*
 * Checks one default-skill entry on TaskExecutor and tells the by-domain caller whether that
 * entry's domain is the one requested.
 */
package com.qualerix.mobile.lib.xbase.device;

import com.qualerix.mobile.lib.entity.bean.device.skill.DomainBean;
import com.qualerix.mobile.lib.entity.bean.device.skill.DomainInfoBean;

final class DomainMatchRunnable implements Runnable {
    final DefaultSkillByDomainCallback owner;
    final DomainBean domain;
    final DomainInfoBean domainInfo;

    DomainMatchRunnable(DefaultSkillByDomainCallback defaultSkillByDomainCallback, DomainBean domainBean, DomainInfoBean domainInfoBean) {
        this.owner = defaultSkillByDomainCallback;
        this.domain = domainBean;
        this.domainInfo = domainInfoBean;
    }

    @Override
    public final void run() {
        // Each entry gets its own run. A list of three domains with one match yields one success
        // call and two calls with "-1" and "not found domainInfo".
        if (this.owner.domainId.equals(this.domain.getDomainId())) {
            this.owner.callback.onGetDefaultSkillByDomainSuccess(this.domainInfo);
        } else {
            this.owner.callback.onGetDefaultSkillByDomainFailed("-1", "not found domainInfo");
        }
    }
}
