package com.qualerix.mobile.lib.xbase.mobile.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * A sidebar entry, ordered by sequence.
 */
@Getter
@Setter
public class SidebarBean {
    private int sequence;
}
