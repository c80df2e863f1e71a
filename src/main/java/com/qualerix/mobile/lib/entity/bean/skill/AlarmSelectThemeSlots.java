/*
 * Holds five string slots of a theme-selection request: Alarm, Topic, iwant, select and theme.
 */
package com.qualerix.mobile.lib.entity.bean.skill;

import com.qualerix.mobile.lib.entity.BaseBean;

public class AlarmSelectThemeSlots extends BaseBean {
    /**
     * Each field stays null until its setter runs; no validation or defaulting is done.
     */
    private String Alarm;
    private String Topic;
    private String iwant;
    private String select;
    private String theme;

    public String getAlarm() {
        return Alarm;
    }

    public String getIwant() {
        return iwant;
    }

    public String getSelect() {
        return select;
    }

    public String getTheme() {
        return theme;
    }

    public String getTopic() {
        return Topic;
    }

    public void setAlarm(String alarm) {
        Alarm = alarm;
    }

    public void setIwant(String iwant) {
        this.iwant = iwant;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setTopic(String topic) {
        Topic = topic;
    }
}
