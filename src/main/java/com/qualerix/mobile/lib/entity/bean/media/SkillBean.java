/*
 * Holds a skill id and a template string, as carried by PlayInfoResponse. Values are stored and
 * returned unchanged, so either may be null.
 */
package com.qualerix.mobile.lib.entity.bean.media;

import com.qualerix.mobile.lib.entity.BaseBean;

public class SkillBean extends BaseBean {

    private String skillId;
    private String template;

    public String getSkillId() {
        return skillId;
    }

    public String getTemplate() {
        return template;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public void setTemplate(String template) {
        this.template = template;
    }
}
