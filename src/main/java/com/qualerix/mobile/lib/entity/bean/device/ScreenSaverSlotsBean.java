package com.qualerix.mobile.lib.entity.bean.device;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Slots of a screensaver command: its type and the photo urls.
 */
@Getter
@Setter
public class ScreenSaverSlotsBean {
    private int type;
    private ParamsBean params;

    @Getter
    @Setter
    public static class ParamsBean {
        private List<String> url;
    }
}
