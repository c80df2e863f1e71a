/*
 * Handles the server reply to a scene update and, on success, swaps the updated bean into the
 * manager's scenes map and sceneList before reporting its id to the caller. The scene keeps its
 * existing rid; the returned string is only logged. Any failure, from a bad response or from the
 * request itself, goes to onSaveSceneFailed.
 */
package com.qualerix.mobile.lib.xbase.scene.legacy;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;
import com.qualerix.mobile.lib.xbase.scene.bean.SceneBean;
import com.qualerix.mobile.lib.xbase.scene.legacy.callback.ILegacySaveSceneCallback;

import java.util.Iterator;

final class UpdateSceneCallback implements RKRapiResponseCallback {
    final LegacySceneManager manager;

    final ILegacySaveSceneCallback callback;
    final SceneBean scene;

    UpdateSceneCallback(LegacySceneManager manager, SceneBean scene, ILegacySaveSceneCallback callback) {
        this.manager = manager;
        this.scene = scene;
        this.callback = callback;
    }

    @Override
    public final void onSucceed(RKRapiResponse response) {
        // A null or unsuccessful response is logged and reported to the caller as a failure.
        if (response == null || !response.isSuccess()) {
            Logger.i("update scene: " + scene.getRid() + " failed with invalid response");
            if (callback != null) {
                callback.onSaveSceneFailed(null, "invalid response");
            }
            return;
        }

        String sceneId = response.getStringResult();
        Logger.i("update scene: " + scene.getRid() + " successfully with result: " + sceneId + ", resultType: "
                + response.getResultType());
        // put overwrites the map entry stored under the same rid; this step is skipped while the
        // map is null.
        if (manager.scenes != null) {
            manager.scenes.put(scene.getRid(), scene);
        }
        // The matching entry is removed and the new bean appended, so it moves to the end:
        // updating B in [A, B, C] gives [A, C, B]. If no id matches, the list is left unchanged.
        Iterator sceneIterator = manager.sceneList.iterator();
        while (sceneIterator.hasNext()) {
            SceneBean item = (SceneBean) sceneIterator.next();
            if (item.getRid().equals(scene.getRid())) {
                manager.sceneList.remove(item);
                manager.sceneList.add(scene);
                break;
            }
        }
        if (callback != null) {
            callback.onSaveSceneSucceed(scene.getRid());
        }
    }

    @Override
    public final void onFailed(String errCode, String errDesc) {
        Logger.e("update scene: " + scene.getRid() + " failed for errorCode: " + errCode + ", errorMsg: " + errDesc);
        if (callback != null) {
            callback.onSaveSceneFailed(errCode, errDesc);
        }
    }
}
