package com.qualerix.mobile.lib.entity.bean.media.cloud.data;

import com.qualerix.mobile.lib.entity.bean.remotechannel.RCBaseBean;

import lombok.Getter;
import lombok.Setter;

/**
 * The position a seek went to.
 */
@Getter
@Setter
public class MediaSeekToData extends RCBaseBean {
    private String offset;
}
