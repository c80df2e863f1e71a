package com.melteren.watermeter.bean;

/**
 * Report a Weiyu device sends by UDP while it joins the network: its device id.
 */
public class WeiyuUDPResultBean {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
