package com.qualerix.mobile.lib.xbase.scene;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.device.DeviceManager2;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiClient;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiRequest;
import com.qualerix.mobile.lib.xbase.scene.bean.ExecutionsBean;
import com.qualerix.mobile.lib.xbase.scene.bean.SceneBean;
import com.qualerix.mobile.lib.xbase.scene.bean.SceneSampleBean;
import com.qualerix.mobile.lib.xbase.scene.callback.IDeleteSceneCallback;
import com.qualerix.mobile.lib.xbase.scene.callback.ISaveSceneCallback;
import com.qualerix.mobile.lib.xbase.scene.callback.ISceneCallback;
import com.qualerix.mobile.lib.xbase.scene.legacy.LegacySceneManager;
import com.qualerix.mobile.lib.xbase.storage.LocalDataManager;

import java.util.ArrayList;
import java.util.List;

public class SceneManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile SceneManager instance;

    private SceneManager() {

    }

    public static SceneManager getInstance() {
        // The outer check skips locking once the instance exists, and the inner check stops two
        // threads from each creating one.
        if (instance == null) {
            synchronized (SceneManager.class) {
                if (instance == null) {
                    instance = new SceneManager();
                }
            }
        }
        return instance;
    }

    /**
     * it is commonly used that we use this object
     * as lock.
     */
    private final Object lock = new Object();

    /**
     * scenes cached in application.
     */
    private List<SceneBean> scenes = new ArrayList<>();

    /**
     * data of this attribute will be initialize lazily.
     */
    private List<SceneSampleBean> sampleCache;

    /**
     * Get cached scene data.
     * This method is thread-safe, for every time we lock the object
     * before using it and release the lock after that.
     *
     * @return cached scenes.
     */
    private List<SceneBean> getScenes() {
        // The lock covers only the read of the reference. The list returned is the live cache, so
        // changes made by callers happen outside the lock.
        synchronized (lock) {
            return scenes;
        }
    }

    /**
     * Set scene data object.
     *
     * @param scenes scene list
     */
    private void setScenes(List<SceneBean> scenes) {
        synchronized (lock) {
            this.scenes = scenes;
        }
    }

    /**
     * Release resources cached in current scene manager.
     */
    public final void release() {
        Logger.i("Start to release the scene manager.");
        // Both caches become new empty lists, so the next getSceneSample reloads samples from
        // local storage.
        scenes = new ArrayList<>();
        sampleCache = new ArrayList<>();
    }

    /**
     * Fetch scene list from the remote server.
     *
     * @param callback data response.
     */
    private void fetchScenes(final ISceneCallback callback) {
        // The cache is emptied before the device check, so a missing rokiId still leaves it empty.
        if (getScenes() == null) {
            setScenes(new ArrayList<SceneBean>());
        }
        getScenes().clear();
        String rokiId = DeviceManager2.getInstance().getCurrentDevice().getRokiId();
        if (TextUtils.isEmpty(rokiId)) {
            // An empty rokiId fails at once with code "-1", and no request is sent.
            callback.onFailed("-1", "QualerixId can't be null.");
            return;
        }
        // The list request is fixed to API version "1.0" and language "zh", and carries the
        // current device's rokiId.
        RKRapiRequest request = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.sltRecipes")
                .setAPIVersion("1.0")
                .addStringParams("lng", "zh")
                .addStringParams("rokiId", rokiId)
                .build();
        // SceneListCallback hands the parsed list to the caller and to LegacySceneManager; this
        // cache is not filled from it.
        RKRapiClient.getInstance().sendRequest(request, new SceneListCallback(this, callback));
    }

    /**
     * operation to delete scene.
     *
     * @param sceneBean the scene to delete.
     * @param callback  callback of the execution result.
     */
    private void deleteScene(SceneBean sceneBean, IDeleteSceneCallback callback) {
        LegacySceneManager.getInstance().deleteRecipeRemote(sceneBean, new DeleteSceneCallbackAdapter(this, callback));
    }

    /*
     * =================================================================================================================
     *                                          Methods for scene management
     * =================================================================================================================
     */

    /**
     * Save or update a scene.
     *
     * @param sceneBean scene data
     * @param update    update flag passed on to the legacy scene manager.
     * @param callback  Async callback.
     */
    private void saveScene(SceneBean sceneBean, boolean update, final ISaveSceneCallback callback) {
        Logger.i("scene info to save: " + JsonUtils.toJson(sceneBean));
        // The update flag is passed to the legacy manager unchanged.
        LegacySceneManager.getInstance().saveScene(sceneBean, update, new SaveSceneCallbackAdapter(this, callback));
    }

    /*
     * =================================================================================================================
     *                                          Methods for scene cache management
     * =================================================================================================================
     */

    /**
     * Get the scene from the local cache.
     *
     * @param index the index of the scene you want to get.
     * @return the scene you want to get, or null if the cache is empty or the index is out of bounds.
     */
    private SceneBean getSceneAt(int index) {
        // Returns null instead of throwing for a null or empty cache and for any index outside
        // 0..size-1. For example, with 3 scenes, index 3 or -1 gives null.
        if (getScenes() != null && !getScenes().isEmpty()) {
            if (index < 0 || index >= getScenes().size()) {
                Logger.i("index out of bounds - index: " + index + ", scene list size: " + getScenes().size());
                return null;
            }
            return getScenes().get(index);
        } else {
            Logger.i("local cached scene list is empty");
            return null;
        }
    }

    /*
     * =================================================================================================================
     *                                        global functions of scene management
     * =================================================================================================================
     */

    private static boolean hasTrigger(String tiggerOrVoice) {
        return LegacySceneManager.getInstance().isCleanTrigger(tiggerOrVoice);
    }

    private static void cacheVoice(String trigger, String sceneId) {
        LegacySceneManager.getInstance().clearTrigger(trigger, sceneId);
    }

    private static boolean isTriggerCached(String trigger) {
        return LegacySceneManager.getInstance().hasExecutionConflict(trigger);
    }

    private static void putTrigger(String trigger, String sceneId) {
        LegacySceneManager.getInstance().removeCleanTrigger(trigger, sceneId);
    }

    private static void removeTrigger(String trigger, String sceneId) {
        LegacySceneManager.getInstance().removeSceneTrigger(trigger, sceneId);
    }

    private static void removeVoice(String voice, String sceneId) {
        LegacySceneManager.getInstance().removeSceneCommand(voice, sceneId);
    }

    private static void storeTrigger(String trigger, String sceneId) {
        LegacySceneManager.getInstance().saveSceneTrigger(trigger, sceneId);
    }

    private static void storeVoice(String voice, String sceneId) {
        LegacySceneManager.getInstance().saveSceneCommand(voice, sceneId);
    }

    private static boolean isVoiceCached(String voice) {
        return LegacySceneManager.getInstance().canAddCommand(voice);
    }

    private static void putVoice(String voice, String sceneId) {
        LegacySceneManager.getInstance().addCleanTrigger(voice, sceneId);
    }

    private static void cacheSampleScene(SceneBean sampleScene) {
        // A sample without an rid is skipped, because every trigger and command is recorded
        // against that id.
        if (sampleScene == null || TextUtils.isEmpty(sampleScene.getRid())) {
            Logger.i("sample scene data is invalid");
            return;
        }
        // record triggers and voice command of the sample scene.
        List<String> triggers = sampleScene.getTriggers();
        if (triggers != null) {
            for (String trigger : triggers) {
                if (TextUtils.isEmpty(trigger)) {
                    continue;
                }
                // Empty triggers are skipped, and the others are added only when isCleanTrigger
                // accepts them.
                if (LegacySceneManager.getInstance().isCleanTrigger(trigger)) {
                    LegacySceneManager.getInstance().addCleanTrigger(trigger, sampleScene.getRid());
                }
            }
        }
        List<ExecutionsBean> executions = sampleScene.getExecutions();
        if (executions != null) {
            for (ExecutionsBean execution : executions) {
                // Null executions and executions with an empty voice are skipped, and a voice is
                // saved only when canAddCommand allows it.
                if (execution == null || TextUtils.isEmpty(execution.getVoice())) {
                    continue;
                }
                String voice = execution.getVoice();
                if (LegacySceneManager.getInstance().canAddCommand(voice)) {
                    LegacySceneManager.getInstance().saveSceneCommand(voice, sampleScene.getRid());
                }
            }
        }
    }

    /**
     * Loads samples from local storage when the cache is null or empty, then returns the first
     * sample whose type equals sceneType, or null if none does.
     */
    private SceneSampleBean getSceneSample(@NonNull String sceneType) {
        synchronized (lock) {
            Logger.d("Get the Scene sample. type: " + sceneType);
            if (CollectionUtils.isEmpty(sampleCache)) {
                String sample = LocalDataManager.getInstance().getSceneSampleJson();
                // An empty stored string leaves the cache as it was, so the next call tries
                // storage again.
                if (!TextUtils.isEmpty(sample)) {
                    Logger.d("Get to saved scene sample.");
                    sampleCache = JsonUtils.parseList(sample, SceneSampleBean.class);
                }
            }
            if (sampleCache == null) {
                return null;
            }
            for (int i = 0; i < sampleCache.size(); i++) {
                // sceneType is the receiver of equals, so a null sceneType throws despite
                // @NonNull, while a sample with a null type simply does not match.
                if (sceneType.equals(sampleCache.get(i).getSceneType())) {
                    return sampleCache.get(i);
                }
            }
            return null;
        }
    }
}
