/*
 * Request body carrying a list of button entries, each pairing a button name with a data code
 * string. Because the list starts empty, callers can append to getButtonList() without setting a
 * list first.
 */
package com.melteren.watermeter.bean;

import java.util.ArrayList;
import java.util.List;

public class UploadButtonDatasRequestBean extends BaseRequestBean{

    /**
     * getButtonList returns this same list instance, so additions made through it change the
     * request. setButtonList replaces the list outright, and passing null makes the getter return
     * null.
     */
    private List<ButtonList> buttonList=new ArrayList<>();

    public List<ButtonList> getButtonList() {
        return buttonList;
    }

    public void setButtonList(List<ButtonList> buttonList) {
        this.buttonList = buttonList;
    }

    /**
     * The nested class is static, so entries are built on their own and then added to the list.
     */
    public static class ButtonList {
        private String buttonName;
        private String dataCode;

        public String getButtonName() {
            return buttonName;
        }

        public String getDataCode() {
            return dataCode;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public void setDataCode(String dataCode) {
            this.dataCode = dataCode;
        }
    }

}
