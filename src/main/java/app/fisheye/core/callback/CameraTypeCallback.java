package app.fisheye.core.callback;

import app.fisheye.render.FisheyeRenderer;

/**
 * Told the camera type an installer resolved from the first frame.
 */
public interface CameraTypeCallback {

    void onCameraType(FisheyeRenderer.CameraType cameraType);
}
