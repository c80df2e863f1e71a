package com.melteren.watermeter.family.device.activity.product.camera_yingshi;

/**
 * The snapshot and recording folders of FilePaths under the name the camera video screen uses.
 */
public class StoragePaths extends FilePaths {

    private StoragePaths() {
    }
}
