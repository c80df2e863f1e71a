/*
 * Holds one domain record for the device skill data. It has text fields for the default skill id,
 * description, domain name, domain id and language, plus three int fields. It is paired with a
 * skill list in DomainInfoBean. Each field has a plain getter and setter with no checks, so any
 * value, including a null string, is stored as given.
 */
package com.qualerix.mobile.lib.entity.bean.device.skill;

import com.qualerix.mobile.lib.entity.BaseBean;

public class DomainBean extends BaseBean {

    private String defSkillId;
    private String desc;
    private String domain;
    private String domainId;
    /**
     * Held as an int rather than a boolean. It reads 0 until set, and this class enforces no range
     * on it.
     */
    private int isCore;
    private int isRef;
    private String language;
    private int priority;

    public String getDefSkillId() {
        return defSkillId;
    }

    public String getDesc() {
        return desc;
    }

    public String getDomain() {
        return domain;
    }

    public String getDomainId() {
        return domainId;
    }

    public int getIsCore() {
        return isCore;
    }

    public int getIsRef() {
        return isRef;
    }

    public String getLanguage() {
        return language;
    }

    public int getPriority() {
        return priority;
    }

    public void setDefSkillId(String defSkillId) {
        this.defSkillId = defSkillId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public void setIsCore(int isCore) {
        this.isCore = isCore;
    }

    public void setIsRef(int isRef) {
        this.isRef = isRef;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
