package com.qualerix.mobile.lib.xbase.scene;

import com.qualerix.mobile.lib.xbase.scene.callback.ISaveSceneCallback;
import com.qualerix.mobile.lib.xbase.scene.legacy.callback.ILegacySaveSceneCallback;

/**
 * SaveSceneCallback adapter, this class is the bridge between client callback and
 * SceneManager internal callback. In fact, we just call the callback function of
 * the client callback.
 */
final class SaveSceneCallbackAdapter implements ILegacySaveSceneCallback {

    final SceneManager manager;
    final ISaveSceneCallback callback;

    SaveSceneCallbackAdapter(SceneManager manager, ISaveSceneCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSaveSceneSucceed(String sceneId) {
        // A null client callback is allowed; the result is then dropped without error.
        if (callback != null) {
            // The scene id reported by the legacy manager is forwarded unchanged.
            callback.onSaveSucceed(sceneId);
        }
    }

    @Override
    public void onSaveSceneFailed(String errorCode, String errorMsg) {
        // Error code and message are passed through exactly as the legacy manager gave them.
        if (callback != null) {
            callback.onSaveFailed(errorCode, errorMsg);
        }
    }
}
