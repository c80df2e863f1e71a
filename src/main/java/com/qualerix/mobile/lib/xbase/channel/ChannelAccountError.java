/*
 * Lombok-generated builder, getters and setters for an integer code and message text.
 */
package com.qualerix.mobile.lib.xbase.channel;

import com.qualerix.mobile.lib.entity.BaseBean;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Getter
@Setter
class ChannelAccountError extends BaseBean {

    private int code;
    private String message;

}
