/*
 * One instance holds a single pair of button id and data code. The no-argument constructor leaves
 * both null for the setters to fill, while the two-argument constructor sets them at once.
 */
package com.melteren.watermeter.bean;

import java.io.Serializable;

public class ButtonList implements Serializable {

    private String buttonId;
    private String dataCode;

    public ButtonList() {
    }

    public String getButtonId() {
        return buttonId;
    }

    public String getDataCode() {
        return dataCode;
    }

    public void setButtonId(String buttonId) {
        this.buttonId = buttonId;
    }

    public void setDataCode(String dataCode) {
        this.dataCode = dataCode;
    }

    public ButtonList(String buttonId, String dataCode) {
        this.buttonId = buttonId;
        this.dataCode = dataCode;
    }


}
