package com.brinovio.lib;

/**
 * Outcome of a calibration: it could not start (no permission), it succeeded with a key, it
 * failed, or its result was saved to the device (or not).
 */
public interface CalibrationListener {

    void onStartFailed();

    void onCalibrateSuccess(String key);

    void onCalibrateFailed();

    void onSaveResult(boolean success);
}
