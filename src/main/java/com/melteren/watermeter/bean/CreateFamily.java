/*
 * Request data for creating a family home: city, province, name, logo URL and a style number. It
 * extends BaseRequestBean and adds only these fields, with unchecked getters and setters.
 */
package com.melteren.watermeter.bean;

public class CreateFamily extends BaseRequestBean {
    private String homeCity;
    private String homeLogoURL;
    private String homeName;
    private String homeProvince;
    /**
     * homeStyle is an int that reads 0 when never set, so an unset style cannot be told apart from
     * a real style 0.
     */
    private int homeStyle;

    public String getHomeCity() {
        return homeCity;
    }

    public String getHomeLogoURL() {
        return homeLogoURL;
    }

    public String getHomeName() {
        return homeName;
    }

    public String getHomeProvince() {
        return homeProvince;
    }

    public int getHomeStyle() {
        return homeStyle;
    }

    public void setHomeCity(String homeCity) {
        this.homeCity = homeCity;
    }

    public void setHomeLogoURL(String homeLogoURL) {
        this.homeLogoURL = homeLogoURL;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public void setHomeProvince(String homeProvince) {
        this.homeProvince = homeProvince;
    }

    public void setHomeStyle(int homeStyle) {
        this.homeStyle = homeStyle;
    }
}
