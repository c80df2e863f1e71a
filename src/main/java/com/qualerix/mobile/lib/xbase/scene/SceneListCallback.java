/*
 * Handles the scene-list reply that SceneManager requests. Failures go straight to the client's
 * onFailed. A successful reply's string result is parsed into SceneBean objects and then sent to
 * both consumers in order.
 */
package com.qualerix.mobile.lib.xbase.scene;

import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;
import com.qualerix.mobile.lib.xbase.scene.bean.SceneBean;
import com.qualerix.mobile.lib.xbase.scene.callback.ISceneCallback;
import com.qualerix.mobile.lib.xbase.scene.legacy.LegacySceneManager;

import java.util.List;

/**
 * SceneList callback. accepts the data response from the remote server,
 * passes the parsed scene list to the client callback and then hands it
 * to the legacy scene manager.
 */
final class SceneListCallback implements RKRapiResponseCallback {

    final SceneManager manager;
    /**
     * Must be non-null, since every path calls it without the null check that the save and delete
     * adapters make.
     */
    final ISceneCallback callback;

    SceneListCallback(SceneManager manager, ISceneCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFailed(String errorCode, String errorMsg) {
        callback.onFailed(errorCode, errorMsg);
    }

    @Override
    public void onSucceed(RKRapiResponse response) {
        // An unsuccessful reply is reported with the fixed code "-1" rather than any code from the
        // server.
        if (!response.isSuccess()) {
            callback.onFailed("-1", "can't find data");
            return;
        }

        Logger.i("get scene list response: " + response.getStringResult());
        List<SceneBean> sceneBeanList = JsonUtils.parseList(response.getStringResult(), SceneBean.class);
        Logger.i("parse scene list: " + JsonUtils.toJson(sceneBeanList));
        // The client receives the list before LegacySceneManager loads it, so the client callback
        // runs before that cache is updated.
        callback.onSucceed(sceneBeanList);

        LegacySceneManager.getInstance().loadScenes(sceneBeanList);
    }
}
