package com.qualerix.mobile.lib.xbase.scene;

import com.qualerix.mobile.lib.xbase.scene.callback.IDeleteSceneCallback;
import com.qualerix.mobile.lib.xbase.scene.legacy.callback.ILegacyDeleteSceneCallback;

/**
 * DeleteSceneCallback adapter, this class is the bridge between client callback and
 * SceneManager internal callback. In fact, we just call the callback function of
 * the client callback.
 */
final class DeleteSceneCallbackAdapter implements ILegacyDeleteSceneCallback {

    final SceneManager manager;
    final IDeleteSceneCallback callback;

    DeleteSceneCallbackAdapter(SceneManager manager, IDeleteSceneCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onDeleteSceneFailed(String errorCode, String errorMsg) {
        // A null client callback is allowed; the result is then dropped without error.
        if (callback != null) {
            // Error code and message are passed through exactly as the legacy manager gave them.
            callback.onDeleteSceneFailed(errorCode, errorMsg);
        }
    }

    @Override
    public void onDeleteSceneSucceed(String sceneId) {
        if (callback != null) {
            // The scene id reported by the legacy manager is forwarded unchanged.
            callback.onDeleteSceneSucceed(sceneId);
        }
    }
}
