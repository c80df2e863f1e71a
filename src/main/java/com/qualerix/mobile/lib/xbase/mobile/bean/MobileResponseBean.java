package com.qualerix.mobile.lib.xbase.mobile.bean;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * The app service's envelope: code "success" or an error code with its message, and the object.
 */
@Getter
@Setter
@ToString
public class MobileResponseBean<T> {
    private String code;
    private String message;
    private T object;
}
