package com.qualerix.mobile.lib.xbase.getway;

import com.qualerix.mobile.lib.entity.BaseBean;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * A gateway response: its status, and the data fields of the subclasses.
 */
@Getter
@Setter
@ToString
public class GetwayResponse extends BaseBean {
    private StatusBean status;
}
