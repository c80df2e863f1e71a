/*
 * Holds playback control state: two booleans, like and loop, both false by default, and a state
 * string. Values come from the setters or from the nested Builder, which writes into one instance
 * created when the builder is made.
 */
package com.qualerix.mobile.lib.entity.bean.media.cloud;

import com.qualerix.mobile.lib.entity.BaseBean;

/**
 * 功能描述：播放控制
 */
public class MediaPlayControlInfo extends BaseBean {

    private boolean like;
    private boolean loop;
    private String state;

    public String getState() {
        return state;
    }

    public boolean isLike() {
        return like;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "MediaPlayControlInfo{" +
                "like=" + like +
                ", loop=" + loop +
                ", state='" + state + '\'' +
                '}';
    }

    public static class Builder {

        private MediaPlayControlInfo controlBean;

        public Builder() {
            this.controlBean = new MediaPlayControlInfo();
        }

        /**
         * Returns that same instance every time, so later builder calls change an object that was
         * already returned.
         */
        public MediaPlayControlInfo build() {
            return controlBean;
        }

        public Builder like(boolean value) {
            this.controlBean.like = value;
            return this;
        }

        public Builder loop(boolean value) {
            this.controlBean.loop = value;
            return this;
        }

        /**
         * Accepts any string, and no set of state values is checked here.
         */
        public Builder state(String value) {
            this.controlBean.state = value;
            return this;
        }
    }
}
