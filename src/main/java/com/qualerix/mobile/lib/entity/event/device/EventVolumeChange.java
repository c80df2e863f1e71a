/*
 * Carries a VolumeTemplate and an event string between from and to strings, as a BaseBean built
 * through Lombok's builder with per-field accessors. No toString is generated here.
 */
package com.qualerix.mobile.lib.entity.event.device;

import com.qualerix.mobile.lib.entity.BaseBean;
import com.qualerix.mobile.lib.entity.bean.channel.VolumeTemplate;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
public class EventVolumeChange extends BaseBean {

    @Getter
    @Setter
    private String from;

    @Getter
    @Setter
    private String to;

    @Getter
    @Setter
    private VolumeTemplate volumeTemplate;

    @Getter
    @Setter
    private String event;
}
