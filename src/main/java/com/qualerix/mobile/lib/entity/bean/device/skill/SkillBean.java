/*
 * Carries one device skill entry: account id, skill id and name as strings, releaseTime as a long,
 * and four int fields for form, property, scope and type. It is the element type of
 * DomainInfoBean's skill list and is a different class from the media SkillBean of the same name.
 * The getters and setters store and return values unchanged.
 */
package com.qualerix.mobile.lib.entity.bean.device.skill;

import com.qualerix.mobile.lib.entity.BaseBean;

/**
 * 功能描述：技能信息
 */

public class SkillBean extends BaseBean {

    private String accountId;
    private int form;
    /**
     * Held as a long. It reads 0 until set, and this class fixes no unit or epoch for it.
     */
    private long releaseTime;
    private String skillId;
    private String skillName;
    private int skillProperty;
    private int skillScope;
    private int skillType;

    public String getAccountId() {
        return accountId;
    }

    public int getForm() {
        return form;
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    public String getSkillId() {
        return skillId;
    }

    public String getSkillName() {
        return skillName;
    }

    public int getSkillProperty() {
        return skillProperty;
    }

    public int getSkillScope() {
        return skillScope;
    }

    public int getSkillType() {
        return skillType;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setForm(int form) {
        this.form = form;
    }

    public void setReleaseTime(long releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }

    public void setSkillProperty(int skillProperty) {
        this.skillProperty = skillProperty;
    }

    public void setSkillScope(int skillScope) {
        this.skillScope = skillScope;
    }

    public void setSkillType(int skillType) {
        this.skillType = skillType;
    }
}
