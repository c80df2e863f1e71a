package com.qualerix.mobile.lib.entity.bean.robot;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * The robot service's envelope: status and data.
 */
@Getter
@Setter
@ToString
public class RobotResponse<T> {
    private boolean success;
    private int statusCode;
    private String errorMessage;
    private T data;
}
