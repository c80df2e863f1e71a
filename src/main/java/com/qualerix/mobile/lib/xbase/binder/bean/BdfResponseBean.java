/*
 * Typed response envelope with a topic, a data payload of type T, and the string fields sCode and
 * sMsg. All of them are exposed through plain getters and setters for a JSON mapper or caller to
 * fill.
 */
package com.qualerix.mobile.lib.xbase.binder.bean;

import com.qualerix.mobile.lib.entity.BaseBean;

public class BdfResponseBean<T> extends BaseBean {
    private T      data;
    private String sCode;
    private String sMsg;
    private String topic;

    public T getData() {
        return data;
    }

    public String getSCode() {
        return sCode;
    }

    public String getSMsg() {
        return sMsg;
    }

    public String getTopic() {
        return topic;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setSCode(String sCode) {
        this.sCode = sCode;
    }

    public void setSMsg(String sMsg) {
        this.sMsg = sMsg;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
