/*
 * Holds a response with a domain, an info text, an isH5 string, a numeric topic and a topic name,
 * each with a plain getter and setter.
 */
package com.qualerix.mobile.lib.entity.bean.skill;

import com.google.gson.annotations.SerializedName;
import com.qualerix.mobile.lib.entity.BaseBean;

public class AlarmResponseBean extends BaseBean {
    private String domain;
    /**
     * Gson maps the JSON key "title" to this field, so getInfo returns what the input called
     * title.
     */
    @SerializedName("title")
    private String info;
    /**
     * Kept as a string, not a boolean.
     */
    private String isH5;
    private int topic;
    private String topicName;

    public String getDomain() {
        return domain;
    }

    public String getInfo() {
        return info;
    }

    public String getIsH5() {
        return isH5;
    }

    public int getTopic() {
        return topic;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setIsH5(String isH5) {
        this.isH5 = isH5;
    }

    public void setTopic(int topic) {
        this.topic = topic;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }
}
