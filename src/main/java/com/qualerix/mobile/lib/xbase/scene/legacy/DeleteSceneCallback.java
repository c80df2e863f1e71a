/*
 * Handles the server reply to a scene delete request and, on success, removes the scene from the
 * manager's local state before telling the caller. Each trigger of the scene is cleared through
 * the manager, then the scene's id is dropped from the scenes map and its first matching entry
 * from sceneList. A null or unsuccessful response and a request failure both end in
 * onDeleteSceneFailed, the former with a null code.
 */
package com.qualerix.mobile.lib.xbase.scene.legacy;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;
import com.qualerix.mobile.lib.xbase.scene.bean.SceneBean;
import com.qualerix.mobile.lib.xbase.scene.legacy.callback.ILegacyDeleteSceneCallback;

import java.util.Iterator;
import java.util.List;

final class DeleteSceneCallback implements RKRapiResponseCallback {
    final LegacySceneManager manager;

    final ILegacyDeleteSceneCallback callback;
    final SceneBean scene;

    DeleteSceneCallback(LegacySceneManager manager, SceneBean scene, ILegacyDeleteSceneCallback callback) {
        this.manager = manager;
        this.scene = scene;
        this.callback = callback;
    }

    @Override
    public final void onSucceed(RKRapiResponse response) {
        // A null or unsuccessful response is logged and reported to the caller as a failure.
        if (response == null || !response.isSuccess()) {
            Logger.e("delete recipe: " + scene.getRid() + " onSuccess with invalid response");
            if (callback != null) {
                callback.onDeleteSceneFailed(null, "invalid response");
            }
            return;
        }

        response.getStringResult();
        Logger.i("delete recipe: " + scene.getRid() + " successfully");
        // Triggers are cleared using the scene's id, so a scene without a trigger list skips this
        // step.
        List<String> triggers = scene.getTriggers();
        if (triggers != null) {
            for (String trigger : triggers) {
                manager.clearTrigger(trigger, scene.getRid());
            }
        }
        if (!(manager.scenes == null || !manager.scenes.containsKey(scene.getRid()))) {
            manager.scenes.remove(scene.getRid());
        }
        // Only the first entry with a matching id is removed; the break stops iteration right
        // after the list changes, so the iterator is never advanced over the change.
        Iterator sceneIterator = manager.sceneList.iterator();
        while (sceneIterator.hasNext()) {
            SceneBean item = (SceneBean) sceneIterator.next();
            if (item.getRid().equals(scene.getRid())) {
                manager.sceneList.remove(item);
                break;
            }
        }
        if (callback != null) {
            callback.onDeleteSceneSucceed(scene.getRid());
        }
    }

    @Override
    public final void onFailed(String errCode, String errDesc) {
        Logger.e("delete recipe: " + scene.getRid() + " onFailed with errorCode: " + errCode + ", errorMsg: " + errDesc);
        if (callback != null) {
            callback.onDeleteSceneFailed(errCode, errDesc);
        }
    }
}
