package com.melteren.watermeter.family.device.activity.product.camera_yingshi;

/**
 * The snapshot saver of BitmapSaver under the name the camera video screen uses.
 */
public class BitmapFileSaver extends BitmapSaver {

    private BitmapFileSaver() {
    }
}
