/*
 * Gives subclasses toJsonString, which serializes the instance's fields with a default Gson.
 */
package com.melteren.watermeter.base;

import com.google.gson.Gson;

public class BaseJsonModel {

    public BaseJsonModel() {

    }

    public String toJsonString() {

        Gson gson = new Gson();
        return gson.toJson(this);
    }


}
