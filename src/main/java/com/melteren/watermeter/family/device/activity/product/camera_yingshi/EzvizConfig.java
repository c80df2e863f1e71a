package com.melteren.watermeter.family.device.activity.product.camera_yingshi;

import android.app.Application;
import android.content.Intent;

/**
 * The hotspot configuration of an EZVIZ camera as the Wi-Fi set-up screen drives it (start /
 * release), with the same parameters as EzvizConfigurator.
 */
public interface EzvizConfig {

    void start(Application application, Intent intent);

    void release();

    /**
     * The configuration listener under the name the Wi-Fi set-up screen uses.
     */
    interface EzvizConfigListener extends EzvizConfigurator.ConfigListener {
    }
}
