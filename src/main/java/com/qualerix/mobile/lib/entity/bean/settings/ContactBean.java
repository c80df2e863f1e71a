/*
 * Holds a contact's name and number with no setters, so the no-argument constructor leaves both
 * fields null.
 */
package com.qualerix.mobile.lib.entity.bean.settings;

import java.io.Serializable;

/**
 * A phone contact: name and number.
 */
public class ContactBean implements Serializable {
    private String name;
    private String number;

    public ContactBean() {
    }

    public ContactBean(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
