package com.melteren.watermeter.bean;

/**
 * Answer of starting to learn a key: the button the learnt code will be kept under.
 */
public class StartStudyResult extends BaseResultBean {

    private String buttonId;

    public String getButtonId() {
        return buttonId;
    }

    public void setButtonId(String buttonId) {
        this.buttonId = buttonId;
    }
}
