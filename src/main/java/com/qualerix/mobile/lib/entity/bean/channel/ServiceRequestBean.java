package com.qualerix.mobile.lib.entity.bean.channel;

import com.qualerix.mobile.lib.entity.BaseBean;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

/**
 * Lombok builder, getters and setters over three strings: transaction, descriptor and domain.
 */
@Builder
@Setter
@Getter
public class ServiceRequestBean extends BaseBean {

    private String transaction;
    private String descriptor;
    private String domain;
}
