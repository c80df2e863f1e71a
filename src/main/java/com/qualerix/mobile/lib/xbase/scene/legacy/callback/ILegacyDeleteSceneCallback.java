/*
 * Receives a scene id through onDeleteSceneSucceed, or an error code and message through
 * onDeleteSceneFailed.
 */
package com.qualerix.mobile.lib.xbase.scene.legacy.callback;

public interface ILegacyDeleteSceneCallback {
    void onDeleteSceneFailed(String errorCode, String errorMsg);

    void onDeleteSceneSucceed(String sceneId);
}
