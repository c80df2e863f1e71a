package com.qualerix.mobile.lib.entity.bean.remotechannel;

import com.qualerix.mobile.lib.entity.BaseBean;

import lombok.Getter;
import lombok.Setter;

/**
 * Base of the beans that come over the remote channel: who sent it and to whom.
 */
@Getter
@Setter
public class RCBaseBean extends BaseBean {
    protected String from;
    protected String to;
}
