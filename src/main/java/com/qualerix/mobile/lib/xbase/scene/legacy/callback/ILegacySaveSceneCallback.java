/*
 * Receives a scene id through onSaveSceneSucceed, or an error code and message through
 * onSaveSceneFailed.
 */
package com.qualerix.mobile.lib.xbase.scene.legacy.callback;

public interface ILegacySaveSceneCallback {
    void onSaveSceneFailed(String errorCode, String errorMsg);

    void onSaveSceneSucceed(String sceneId);
}
