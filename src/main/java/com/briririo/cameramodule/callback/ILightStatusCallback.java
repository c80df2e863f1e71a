package com.briririo.cameramodule.callback;

import com.briririo.cameramodule.model.LightStatusModel;

/**
 * Status of the camera's light (null when the query failed).
 */
public interface ILightStatusCallback {

    void response(LightStatusModel light);
}
