package com.qualerix.mobile.lib.xbase.getway;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * The gateway's result status; code "OK" is success.
 */
@Getter
@Setter
@ToString
public class StatusBean {
    private String code;
    private String msg;
}
