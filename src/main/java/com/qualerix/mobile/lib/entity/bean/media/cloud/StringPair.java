/*
 * Holds two strings that callers can read through the public getters. Only code inside the class
 * can assign them, so after the no-argument constructor both stay null.
 */
package com.qualerix.mobile.lib.entity.bean.media.cloud;

public class StringPair {
    private String first;
    private String second;

    public StringPair() {

    }

    public final String getFirst() {
        return this.first;
    }

    public final String getSecond() {
        return this.second;
    }

    private void setFirst(String first) {
        this.first = first;
    }

    private void setSecond(String second) {
        this.second = second;
    }

}
