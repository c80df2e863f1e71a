/*
 * Holds a reminder event: its source and a list of reminder entries, with Lombok generating the
 * builder and each field's getter and setter.
 */
package com.qualerix.mobile.lib.entity.event.skill;

import com.qualerix.mobile.lib.entity.bean.skill.AlarmContentBean;

import java.util.List;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

/**
 * <p>Description: 提醒事件</p>
 */
@Builder
public class EventRemindBean {

    @Getter
    @Setter
    private String from;

    @Getter
    @Setter
    private List<AlarmContentBean> remindList;
}
