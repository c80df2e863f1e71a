package com.qualerix.mobile.lib.entity.event.device;

import com.qualerix.mobile.lib.entity.bean.remotechannel.RCCustomVtWordBean;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * A device's custom config changed: its activation (vt) words.
 */
@Getter
@Setter
@ToString
public class EventCustomConfigChange {
    private List<RCCustomVtWordBean> vt_words;
}
