/*
 * Receives a list of SceneBean through onSucceed, or an error code and message through onFailed.
 */
package com.qualerix.mobile.lib.xbase.scene.callback;

import com.qualerix.mobile.lib.xbase.scene.bean.SceneBean;
import java.util.List;

public interface ISceneCallback {
    void onFailed(String errorCode, String errorMsg);

    void onSucceed(List<SceneBean> scenes);
}
