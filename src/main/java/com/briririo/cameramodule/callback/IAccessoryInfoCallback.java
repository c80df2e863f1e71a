package com.briririo.cameramodule.callback;

import com.briririo.cameramodule.model.AccessoryStatusBean;

/**
 * Status of a camera accessory (null when the query failed).
 */
public interface IAccessoryInfoCallback {

    void response(AccessoryStatusBean info);
}
