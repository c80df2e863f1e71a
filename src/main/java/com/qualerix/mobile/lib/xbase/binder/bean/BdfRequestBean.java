/*
 * Request envelope pairing a topic string with a typed data payload, serialized to JSON through
 * JsonUtils. Callers get a Builder from newBuilder, chain topic and data in any order, then call
 * toJson. The builder never hands out the bean itself.
 */
package com.qualerix.mobile.lib.xbase.binder.bean;

import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.entity.BaseBean;

public class BdfRequestBean<T> extends BaseBean {

    private String topic;
    private T data;

    public static <D> Builder<D> newBuilder() {
        return new Builder<>();
    }

    public T getData() {
        return data;
    }

    public String getTopic() {
        return topic;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public static class Builder<D> {
        private BdfRequestBean<D> mBdfRequestBean;

        private Builder() {
            mBdfRequestBean = new BdfRequestBean<>();
        }

        public Builder<D> data(D data) {
            mBdfRequestBean.data = data;
            return this;
        }

        /**
         * Each call serializes the builder's current state, so setters chained later change later
         * output, and fields never set are still null.
         */
        public String toJson() {
            return JsonUtils.toJson(mBdfRequestBean);
        }

        public Builder<D> topic(String topic) {
            mBdfRequestBean.topic = topic;
            return this;
        }

    }
}
