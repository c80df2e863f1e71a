/*
 * Request object extending BaseRequestBean with a platform number, a charge channel name and
 * totalFee. totalFee is an int, so it holds whole numbers only.
 */
package com.melteren.watermeter.bean;

public class PayRequest extends BaseRequestBean {

    private int platform;
    private String chargeChannel;
    private int totalFee;

    public String getChargeChannel() {
        return chargeChannel;
    }

    public int getPlatform() {
        return platform;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public void setChargeChannel(String chargeChannel) {
        this.chargeChannel = chargeChannel;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }
}
