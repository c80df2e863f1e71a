/*
 * Request body for submitting feedback: a contact string and the opinion text, both null until
 * set, carried on top of BaseRequestBean.
 */
package com.melteren.watermeter.bean;

public class FeedBackBean extends BaseRequestBean {
    private String contact;
    private String opinion;

    public String getContact() {
        return contact;
    }

    public String getOpinion() {
        return opinion;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }
}
