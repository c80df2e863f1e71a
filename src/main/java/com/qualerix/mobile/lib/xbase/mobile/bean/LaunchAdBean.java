package com.qualerix.mobile.lib.xbase.mobile.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * The launch ad: its image, link, name, how long it shows (ms) and whether it is on.
 */
@Getter
@Setter
public class LaunchAdBean {
    private String name;
    private String imageUrl;
    private String linkUrl;
    private int showTime;
    private boolean active;
}
