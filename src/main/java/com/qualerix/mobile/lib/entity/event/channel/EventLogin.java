/*
 * Holds two strings, form and text, built through Lombok's builder with per-field accessors.
 */
package com.qualerix.mobile.lib.entity.event.channel;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
public class EventLogin {
    @Getter
    @Setter
    private String form;
    @Getter
    @Setter
    private String text;
}
