/*
 * Request that sends a notice, with the text, its type and its targets nested in a ReParam object
 * under reParam; the outer class only holds that object.
 */
package com.melteren.watermeter.bean;

import java.util.List;

/**
 * Sends a notice to the users of the areas in pushObject.
 */
public class RequestPushMessage extends BaseRequestBean {

    /**
     * Stays null until setReParam is called; nothing in this class creates one.
     */
    private ReParam reParam;

    public ReParam getReParam() {
        return reParam;
    }

    public void setReParam(ReParam reParam) {
        this.reParam = reParam;
    }

    public static class ReParam {

        private String pushMessage;
        /**
         * A primitive int, so it reads 0 when never set.
         */
        private int pushType;
        /**
         * The setter keeps the caller's list reference, not a copy, so later changes to that list
         * show in the request; null and empty lists are kept as given.
         */
        private List<Integer> pushObject;

        public String getPushMessage() {
            return pushMessage;
        }

        public void setPushMessage(String pushMessage) {
            this.pushMessage = pushMessage;
        }

        public int getPushType() {
            return pushType;
        }

        public void setPushType(int pushType) {
            this.pushType = pushType;
        }

        public List<Integer> getPushObject() {
            return pushObject;
        }

        public void setPushObject(List<Integer> pushObject) {
            this.pushObject = pushObject;
        }
    }
}
