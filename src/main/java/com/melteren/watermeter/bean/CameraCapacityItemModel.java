/*
 * Item model for a list entry: a title, a message, an enabled flag, an icon resource id and a
 * purchase link. All are held as set, with no checks.
 */
package com.melteren.watermeter.bean;

public class CameraCapacityItemModel {
    private String title;
    private String message;
    private boolean eable;      //是否启用
    /**
     * An unset field reads as 0, and Android never assigns 0 as a resource id.
     */
    private int iconRes;
    /**
     * Can stay null. Nothing here links buyUrl to the eable flag.
     */
    private String buyUrl;      //购买链接

    public String getBuyUrl() {
        return buyUrl;
    }

    public void setBuyUrl(String buyUrl) {
        this.buyUrl = buyUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isEable() {
        return eable;
    }

    public void setEable(boolean eable) {
        this.eable = eable;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
}
