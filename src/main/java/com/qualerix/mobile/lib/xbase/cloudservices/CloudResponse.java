package com.qualerix.mobile.lib.xbase.cloudservices;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * The cloud services' envelope: status, the device and master it concerns, and the data.
 */
@Getter
@Setter
@ToString
public class CloudResponse<T> {
    private boolean success;
    private String statusCode;
    private String errorMessage;
    private String deviceId;
    private String masterId;
    private T data;
}
