/*
 * A gateway response that adds a list of domain info beans; its Lombok toString includes the
 * parent's fields.
 */
package com.qualerix.mobile.lib.entity.bean.device.skill;

import com.qualerix.mobile.lib.xbase.getway.GetwayResponse;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * The default skills of a device's domains.
 */
@Getter
@Setter
@ToString(callSuper = true)
public class DomainInfoResponse extends GetwayResponse {
    private List<DomainInfoBean> domainInfo;
}
