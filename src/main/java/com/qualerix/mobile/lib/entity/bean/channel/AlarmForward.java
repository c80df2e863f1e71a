/*
 * Lombok generates getters, setters and a builder for the four strings: from, to, domain and
 * content.
 */
package com.qualerix.mobile.lib.entity.bean.channel;

import com.qualerix.mobile.lib.entity.BaseBean;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Builder
public class AlarmForward extends BaseBean {

    private String from;
    private String to;
    private String domain;
    private String content;
}
