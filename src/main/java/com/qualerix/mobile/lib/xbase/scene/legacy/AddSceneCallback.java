package com.qualerix.mobile.lib.xbase.scene.legacy;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;
import com.qualerix.mobile.lib.xbase.scene.bean.SceneBean;
import com.qualerix.mobile.lib.xbase.scene.legacy.callback.ILegacySaveSceneCallback;

import java.util.Iterator;

/**
 * Handles the server reply to adding a scene. On success it stores the returned id on the scene,
 * refreshes the manager's caches, then notifies the caller.
 */
final class AddSceneCallback implements RKRapiResponseCallback {
    final LegacySceneManager manager;

    final ILegacySaveSceneCallback callback;
    final SceneBean scene;

    AddSceneCallback(LegacySceneManager manager, SceneBean scene, ILegacySaveSceneCallback callback) {
        this.manager = manager;
        this.scene = scene;
        this.callback = callback;
    }

    @Override
    public final void onSucceed(RKRapiResponse response) {
        // A null or unsuccessful response is logged and reported to the caller as a failure.
        if (response == null || !response.isSuccess()) {
            Logger.i("add new scene failed with invalid response");
            if (callback != null) {
                callback.onSaveSceneFailed(null, "add new scene failed with invalid response");
            }
            return;
        }

        String sceneId = response.getStringResult();
        Logger.i("add new scene successfully with result: " + sceneId);
        // The id must be set first, because the map put and the list lookup below both key on
        // getRid().
        scene.setRid(sceneId);
        if (manager.scenes != null) {
            manager.scenes.put(scene.getRid(), scene);
        }
        // This replaces an entry that already has the same id; a new id is appended after the
        // loop. The break right after remove stops iteration before the iterator can be advanced
        // past the change.
        boolean replaced = false;
        Iterator sceneIterator = manager.sceneList.iterator();
        while (sceneIterator.hasNext()) {
            SceneBean item = (SceneBean) sceneIterator.next();
            if (item.getRid().equals(scene.getRid())) {
                manager.sceneList.remove(item);
                manager.sceneList.add(scene);
                replaced = true;
                break;
            }
        }
        if (!replaced) {
            manager.sceneList.add(scene);
        }
        if (callback != null) {
            callback.onSaveSceneSucceed(scene.getRid());
        }
    }

    @Override
    public final void onFailed(String errCode, String errDesc) {
        Logger.e("add new scene failed for errorCode: " + errCode + ", errorMsg: " + errDesc);
        if (callback != null) {
            callback.onSaveSceneFailed(errCode, errDesc);
        }
    }
}
