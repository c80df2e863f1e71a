/*
 * Lombok generates getters, setters, a builder and an all-field constructor for these five fields.
 */
package com.qualerix.mobile.lib.database.entity;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

/**
 * The device a user last selected.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
public class SelectDevice {

    private Long id;
    private String user;
    private String deviceId;
    private String qualerixNick;
    private String type;
}
