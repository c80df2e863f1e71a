/*
 * Receives a scene id through onSaveSucceed, or an error code and message through onSaveFailed.
 */
package com.qualerix.mobile.lib.xbase.scene.callback;

public interface ISaveSceneCallback {
    void onSaveFailed(String errorCode, String errorMsg);

    void onSaveSucceed(String sceneId);
}
