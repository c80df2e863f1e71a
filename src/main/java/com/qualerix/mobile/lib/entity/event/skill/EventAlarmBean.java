/*
 * Holds an alarm event: its source, a numeric topic with its name, and the list of alarm entries,
 * with Lombok generating the builder and each field's getter and setter.
 */
package com.qualerix.mobile.lib.entity.event.skill;

import com.qualerix.mobile.lib.entity.bean.skill.AlarmContentBean;

import java.util.List;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

/**
 * <p>Description: 闹钟事件类</p>
 */
@Builder
public class EventAlarmBean {

    @Getter
    @Setter
    private String from;

    @Getter
    @Setter
    private int topic;

    @Getter
    @Setter
    private String topicName;

    @Getter
    @Setter
    private List<AlarmContentBean> alarmList;
}
