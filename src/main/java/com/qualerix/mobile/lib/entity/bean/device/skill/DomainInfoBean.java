/*
 * Pairs one DomainBean with its list of device SkillBean entries. The setters keep the references
 * they are given, so a null list stays null.
 */
package com.qualerix.mobile.lib.entity.bean.device.skill;

import com.qualerix.mobile.lib.entity.BaseBean;

import java.util.List;

public class DomainInfoBean extends BaseBean {

    private DomainBean domain;
    private List<SkillBean> skill;

    public DomainBean getDomain() {
        return domain;
    }

    public List<SkillBean> getSkill() {
        return skill;
    }

    public void setDomain(DomainBean domain) {
        this.domain = domain;
    }

    public void setSkill(List<SkillBean> skill) {
        this.skill = skill;
    }
}
