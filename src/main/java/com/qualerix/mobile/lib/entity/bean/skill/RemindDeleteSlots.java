/*
 * Holds the id, content and DateTime strings that identify a reminder to delete; the id is kept as
 * a string, and all three stay null until set.
 */
package com.qualerix.mobile.lib.entity.bean.skill;

import com.qualerix.mobile.lib.entity.BaseBean;

public class RemindDeleteSlots extends BaseBean {
    private String id;
    private String content;
    private String DateTime;

    public String getContent() {
        return content;
    }

    public String getDateTime() {
        return DateTime;
    }

    public String getId() {
        return id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }

    public void setId(String id) {
        this.id = id;
    }
}
