/*
 * Tracks which voice trigger phrases belong to which scene and which execution voice commands each
 * scene runs, so that a new or edited scene can be checked for clashes before it is sent to the
 * remote recipe service. loadScenes rebuilds all state from a full scene list. A trigger used by
 * one scene sits in cleanTriggers under that scene's id. A trigger used by two or more scenes
 * moves into each scene's sceneTriggers list, and every scene using it gets its conflict flag and
 * conflict triggers set through the scenes map. saveScene checks the scene with checkTriggers
 * against this state and sends an add or update request only when that check passes. All state
 * lives on the one instance returned by getInstance.
 */
package com.qualerix.mobile.lib.xbase.scene.legacy;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.json.JsonHelper;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.device.DeviceManager;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiClient;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiRequest;
import com.qualerix.mobile.lib.xbase.scene.bean.ExecutionsBean;
import com.qualerix.mobile.lib.xbase.scene.bean.SceneBean;
import com.qualerix.mobile.lib.xbase.scene.bean.SceneExtendBean;
import com.qualerix.mobile.lib.xbase.scene.legacy.callback.ILegacyDeleteSceneCallback;
import com.qualerix.mobile.lib.xbase.scene.legacy.callback.ILegacySaveSceneCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 场景管理
 */
public class LegacySceneManager {

    /**
     * Maps a trigger to the id of the only scene known to use it. registerTriggers removes the
     * entry as soon as a second scene uses the same trigger, and addCleanTrigger never replaces an
     * existing owner.
     */
    private HashMap<String, String> cleanTriggers = new HashMap<>();
    /**
     * Maps a scene id to triggers it shares with at least one other scene, or that
     * saveSceneTrigger stored for it. isCleanTrigger, canAddCommand and isSharedTrigger treat a
     * trigger found here as taken, whichever scene lists it.
     */
    private HashMap<String, List<String>> sceneTriggers = new HashMap();
    /**
     * Maps a scene id to the voice strings of its executions. saveSceneCommand may append the same
     * string more than once.
     */
    private HashMap<String, List<String>> sceneCommands = new HashMap();
    /**
     * Maps a scene id to the SceneBean whose conflict state markConflict updates. During
     * loadScenes, every scene with at least one non-empty trigger is stored here, which is how a
     * later scene finds the owner of a clean trigger.
     */
    HashMap<String, SceneBean> scenes = new HashMap<>();
    List<SceneBean> sceneList = new ArrayList<>();

    /**
     * volatile so the unlocked null check in getInstance never sees a partly constructed object.
     */
    private volatile static LegacySceneManager instance;

    private LegacySceneManager() {
    }

    /**
     * Appends without checking for duplicates, unlike saveSceneTrigger. Only registerTriggers
     * calls it.
     */
    private void addSceneTrigger(String sceneId, String trigger) {
        if (TextUtils.isEmpty(sceneId) || TextUtils.isEmpty(trigger)) {
            return;
        }

        List<String> triggers = sceneTriggers.get(sceneId);
        if (triggers == null) {
            triggers = new ArrayList<>();
        }
        triggers.add(trigger);
        sceneTriggers.put(sceneId, triggers);
    }

    /**
     * 添加场景的触发词到触发列表
     */
    public void addCleanTrigger(String trigger, String sceneId) {
        if (TextUtils.isEmpty(trigger) || TextUtils.isEmpty(sceneId)) {
            Logger.i("given trigger or sceneId is invalid");
            return;
        }
        // The first owner wins. If another scene already owns the trigger, the call changes
        // nothing and gives no signal.
        if (cleanTriggers != null && !cleanTriggers.containsKey(trigger)) {
            cleanTriggers.put(trigger, sceneId);
            Logger.i("trigger: " + trigger + " has been saved to clean trigger map");
        }
    }

    /**
     * 移出执行的指令
     */
    public void removeSceneCommand(String cmd, String sceneId) {
        if (TextUtils.isEmpty(sceneId) || TextUtils.isEmpty(cmd)) {
            Logger.i("cmd or sceneid is invalid");
            return;
        }
        Logger.i("cmd: " + cmd + " for sceneId: " + sceneId + " is valid to remove");
        if (sceneCommands != null && sceneCommands.containsKey(sceneId)) {
            List<String> cmdList = sceneCommands.get(sceneId);
            if (cmdList != null && cmdList.contains(cmd)) {
                // List.remove(Object) drops only the first occurrence. A command saved twice
                // therefore needs two removals before hasExecutionConflict stops reporting it.
                cmdList.remove(cmd);
                Logger.i("cmd: " + cmd + " for sceneId: " + sceneId + " has been removed");
                sceneCommands.put(sceneId, cmdList);
            } else {
                Logger.i("cmd: " + cmd + " for sceneId: " + sceneId + " is not found. ignore removing");
            }
        }
    }

    /**
     * 将执行的指令放入队列, 防止指令执行冲突
     */
    public void saveSceneCommand(String cmd, String sceneId) {
        if (TextUtils.isEmpty(sceneId) || TextUtils.isEmpty(cmd)) {
            Logger.i("cmd or sceneid is invalid");
            return;
        }
        Logger.i("cmd: " + cmd + " for sceneId: " + sceneId + " is valid to save");
        if (sceneCommands != null) {
            // A scene with no entry yet gets a fresh list. A repeated command is appended again,
            // not merged.
            List<String> cmdList = !sceneCommands.containsKey(sceneId) ? new ArrayList<String>() : sceneCommands.get(sceneId);
            if (cmdList == null) {
                cmdList = new ArrayList<>();
            }
            cmdList.add(cmd);
            Logger.i("cmd: " + cmd + " for sceneId: " + sceneId + " has been save");
            sceneCommands.put(sceneId, cmdList);
        }
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance. After creation, the first check avoids the lock entirely.
     */
    public static LegacySceneManager getInstance() {
        if (instance == null) {
            synchronized (LegacySceneManager.class) {
                if (instance == null) {
                    instance = new LegacySceneManager();
                }
            }
        }
        return instance;
    }


    /**
     * Removes the trigger whichever scene owns it; sceneId is only tested for emptiness.
     * checkTriggers therefore calls this only when the owner is absent or is the scene itself.
     */
    public void removeCleanTrigger(String trigger, String sceneId) {
        if (TextUtils.isEmpty(trigger) || TextUtils.isEmpty(sceneId)) {
            Logger.i("given trigger or sceneid is invalid");
            return;
        }
        if (cleanTriggers != null && cleanTriggers.containsKey(trigger)) {
            cleanTriggers.remove(trigger);
            Logger.i("trigger: " + trigger + " has been removed from clean trigger map");
        }
    }

    /**
     * 移除触发词
     */
    public void removeSceneTrigger(String trigger, String sceneId) {
        if (TextUtils.isEmpty(trigger) || TextUtils.isEmpty(sceneId)) {
            Logger.i("trigger with sceneId is invalid");
            return;
        }
        Logger.i("trigger: " + trigger + " for sceneId: " + sceneId + " is valid to remove");

        if (sceneTriggers != null && sceneTriggers.containsKey(sceneId)) {
            List<String> triggerList = sceneTriggers.get(sceneId);
            if (triggerList != null && triggerList.contains(trigger)) {
                triggerList.remove(trigger);
            }
            // The list is written back even when it became empty, so the scene keeps an empty
            // entry.
            sceneTriggers.put(sceneId, triggerList);
        }
    }

    /**
     * 存储触发词
     */
    public void saveSceneTrigger(String trigger, String sceneId) {
        if (TextUtils.isEmpty(trigger) || TextUtils.isEmpty(sceneId)) {
            Logger.i("trigger with sceneId is invalid");
            return;
        }
        Logger.i("trigger: " + trigger + " for sceneId: " + sceneId + " is valid to save");
        if (sceneTriggers != null) {
            List<String> triggerList = sceneTriggers.get(sceneId);
            if (triggerList == null) {
                triggerList = new ArrayList<>();
            }
            // Unlike addSceneTrigger, this skips a trigger the scene already lists.
            if (!triggerList.contains(trigger)) {
                triggerList.add(trigger);
            }
            sceneTriggers.put(sceneId, triggerList);
        }
    }


    /**
     * Note the inverted sense compared with isCleanTrigger: true means conflict. An empty trigger
     * counts as a conflict. Otherwise the result is true when any scene's command list holds the
     * exact string.
     */
    public boolean hasExecutionConflict(String trigger) {
        if (TextUtils.isEmpty(trigger)) {
            Logger.i("invalid trigger is not allowed. dirty");
            return true;
        }

        if (sceneCommands != null && !sceneCommands.isEmpty()) {
            for (String sceneId : sceneCommands.keySet()) {
                List<String> cmdList = sceneCommands.get(sceneId);
                if (cmdList != null && cmdList.contains(trigger)) {
                    Logger.i("trigger: " + trigger + " is conflict with the execution. dirty");
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * 触发词是否干净: 不能已存在于干净触发词表、场景触发词表或执行的指令中
     */
    public boolean isCleanTrigger(String trigger) {
        if (TextUtils.isEmpty(trigger)) {
            Logger.i("invalid trigger is not allowed. dirty");
            return false;
        }
        if (cleanTriggers != null && cleanTriggers.containsKey(trigger)) {
            Logger.i("trigger: " + trigger + " already exists in clean trigger map. dirty");
            return false;
        }
        // Searches the shared lists of every scene, including the scene being checked.
        if (sceneTriggers != null) {
            for (String sceneId : sceneTriggers.keySet()) {
                List<String> triggerList = sceneTriggers.get(sceneId);
                if (triggerList != null && triggerList.contains(trigger)) {
                    return false;
                }
            }
        }

        // A trigger equal to any execution voice is dirty, even one belonging to the same scene.
        // For example, a scene with trigger "lights" and an execution voice "lights" fails
        // checkTriggers.
        if (sceneCommands != null && !sceneCommands.isEmpty()) {
            for (String sceneId : sceneCommands.keySet()) {
                List<String> cmdList = sceneCommands.get(sceneId);
                if (cmdList != null && cmdList.contains(trigger)) {
                    Logger.i("trigger: " + trigger + " is conflict with the execution. dirty");
                    return false;
                }
            }
        }

        Logger.i("trigger: " + trigger + " neither exists in clean trigger map nor dirty trigger map, nor execution list. clean");
        return true;
    }

    /**
     * 处理初始化进来的数据进行排查
     */
    public void loadScenes(List<SceneBean> sceneList) {
        // A null list returns before reset, so the previous state stays in place. An empty list
        // clears it.
        if (sceneList == null || sceneList.isEmpty()) {
            Logger.i("given scene list is empty. no need to update clean triggers");
            if (sceneList != null) {
                reset();
            }
            return;
        }

        // State is cleared only here, once there is data to rebuild it from.
        reset();

        // List order decides ownership. The first scene to name a trigger owns it in cleanTriggers
        // until a later scene names it too. Triggers are registered before executions for each
        // scene.
        for (SceneBean scene : sceneList) {
            registerTriggers(scene);
            registerExecutions(scene);
        }
    }

    /**
     * Replaces the scene's command list as a whole. Executions with no voice are skipped, so a
     * scene whose executions all lack a voice still gets an empty list. A scene with no executions
     * gets no entry.
     */
    private void registerExecutions(SceneBean scene) {
        if (scene == null) {
            Logger.i("given scene is invalid");
            return;
        }

        List<ExecutionsBean> execList = scene.getExecutions();
        if (execList == null || execList.isEmpty()) {
            Logger.i("no execution found for given scene: " + scene.getRid());
            return;
        }
        if (sceneCommands == null) {
            sceneCommands = new HashMap<>();
        }
        List<String> cmdList = new ArrayList<>();
        for (ExecutionsBean exec : execList) {
            if (exec == null || TextUtils.isEmpty(exec.getVoice())) {
                continue;
            }
            cmdList.add(exec.getVoice());
        }
        sceneCommands.put(scene.getRid(), cmdList);
    }

    /**
     * Example: A has ["open"], then B has ["open"], then C has ["open"]. For A, "open" is new, so
     * cleanTriggers becomes {open:A} and A is stored unflagged. For B, A owns "open", so it leaves
     * cleanTriggers, both A and B list it in sceneTriggers, and both are flagged with conflict
     * trigger "open". For C, isSharedTrigger matches, so C alone is added and flagged.
     */
    private void registerTriggers(SceneBean scene) {
        List<String> triggers = scene.getTriggers();
        if (triggers == null || triggers.isEmpty()) {
            Logger.i("ERROR: no triggers for scene: " + scene.getRid());
            return;
        }
        boolean hasConflict = false;
        for (String trigger : triggers) {
            if (TextUtils.isEmpty(trigger)) {
                Logger.i("find invalid trigger, skip to the next trigger for scene: " + scene.getRid());
                continue;
            }
            // The trigger is neither owned by one scene nor already shared, so this scene becomes
            // its owner.
            if (!cleanTriggers.containsKey(trigger) && !isSharedTrigger(trigger)) {
                Logger.i("new clean trigger: " + trigger + ", put into clean trigger");
                cleanTriggers.put(trigger, scene.getRid());

                // Keeps the stored scene's flag true once an earlier trigger of it conflicted.
                markConflict(scene, hasConflict, null);
            } else {
                Logger.i("dirty trigger found: " + trigger);
                hasConflict = true;
                // Reaching here without an owner means isSharedTrigger matched.
                if (!cleanTriggers.containsKey(trigger)) {
                    // Already shared by earlier scenes.
                    addSceneTrigger(scene.getRid(), trigger);
                    markConflict(scene, true, trigger);
                    continue;
                }
                String existedSceneId = cleanTriggers.get(trigger);
                // existedScene is found because markConflict stored the owner in scenes when the
                // owner claimed the trigger in the branch above.
                SceneBean existedScene = scenes.get(existedSceneId);

                // Removing the owner's claim turns the trigger into a shared one, so later scenes
                // take the isSharedTrigger path.
                cleanTriggers.remove(trigger);
                // 更新已存在的场景模型
                addSceneTrigger(existedScene.getRid(), trigger);
                addSceneTrigger(scene.getRid(), trigger);

                markConflict(existedScene, true, trigger);
                markConflict(scene, true, trigger);

                Logger.i("trigger conflict: " + scene.getRid() + ":" + trigger + " - " + existedScene.getRid() + ":" + trigger);
            }
        }
    }

    /**
     * Linear scan over every scene's shared list.
     */
    private boolean isSharedTrigger(String trigger) {
        for (List<String> triggers : sceneTriggers.values()) {
            if (triggers != null && triggers.contains(trigger)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断指令是否与触发词冲突
     */
    public boolean canAddCommand(String trigger) {
        if (TextUtils.isEmpty(trigger)) {
            Logger.i("cmd is invalid. dirty");
            return false;
        }
        if (cleanTriggers != null && cleanTriggers.containsKey(trigger)) {
            Logger.i("cmd: " + trigger + " has conflict with triggers. dirty");
            return false;
        }
        if (sceneTriggers != null) {
            for (String sceneId : sceneTriggers.keySet()) {
                List<String> triggers = sceneTriggers.get(sceneId);
                if (triggers != null && triggers.contains(trigger)) {
                    Logger.i("cmd: " + trigger + " has conflict with triggers. dirty");
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Drops the trigger's owner entry whichever scene owns it, and drops it from this scene's
     * shared list only.
     */
    public void clearTrigger(String trigger, String sceneId) {
        removeCleanTrigger(trigger, sceneId);
        removeSceneTrigger(trigger, sceneId);
    }

    /**
     * Each trigger is first released if it is unowned or owned by this scene, so an edited scene
     * does not clash with its own earlier registration. A trigger owned by another scene is kept
     * and then fails isCleanTrigger. Each trigger that passes is claimed again for this scene.
     */
    private boolean checkTriggers(SceneBean scene) {
        if (scene == null) {
            Logger.i("scene is invalid. dirty");
            return false;
        }
        List<String> triggers = scene.getTriggers();
        if (triggers == null || triggers.isEmpty()) {
            Logger.i("no triggers for scene: " + scene.getRid() + ", dirty");
            return false;
        }

        for (String trigger : triggers) {
            String owner = cleanTriggers != null ? cleanTriggers.get(trigger) : null;
            if (owner == null || TextUtils.equals(owner, scene.getRid())) {
                clearTrigger(trigger, scene.getRid());
            }
            // Returns on the first dirty trigger. Triggers checked before it stay claimed for this
            // scene, and the dirty one stays released if it was unowned or this scene's own.
            if (!isCleanTrigger(trigger)) {
                Logger.i("scene: " + scene.getRid() + " has dirty trigger: " + trigger + ". dirty");
                return false;
            } else {
                addCleanTrigger(trigger, scene.getRid());
            }
        }
        Logger.i("all triggers are clean for scene: " + scene.getRid() + ". clean");
        return true;
    }

    /**
     * 保存场景, 对真实接口调用的封装
     *
     * @param scene    数据
     * @param isAddNew true:新增 false:更新
     */
    public void saveScene(final SceneBean scene, boolean isAddNew, final ILegacySaveSceneCallback callback) {
        /**
         * 检查需要保存的场景的合法行, 合法才进行下一步
         */
        boolean checkReuslt = checkTriggers(scene);
        // A null callback is not supported here, because it is used directly on failure.
        if (!checkReuslt) {
            Logger.i("given scene to save is dirty. ignore");
            callback.onSaveSceneFailed("-1", "DATA_INVALID");
            return;
        }

        // Clears the flags only on the passed object, once the check has passed and before the
        // request goes out. If scenes holds a different object for this id, that object keeps its
        // flags.
        scene.setConflict(false);
        scene.setConflictTriggers(null);
        if (isAddNew) {
            addRecipeRemote(scene, callback);
        } else {
            updateRecipeRemote(scene, callback);
        }
    }

    /**
     * Needs a current device from DeviceManager. The outcome is handled by DeleteSceneCallback,
     * which receives this manager, the scene and the caller's callback.
     */
    public void deleteRecipeRemote(SceneBean scene, ILegacyDeleteSceneCallback callback) {
        RKRapiRequest rkRapiRequest = new RKRapiRequest.Builder().setAPI("com.qualerix.service.phone.delRecipe")
                .setAPIVersion("1.0")
                .addStringParams("rokiId", DeviceManager.getInstance().getCurrentDevice().getRokiId())
                .addStringParams("lng", "zh")
                .addStringParams("recipeId", scene.getRid())
                .build();
        RKRapiClient.getInstance().sendRequest(rkRapiRequest, new DeleteSceneCallback(this, scene, callback));
    }

    /**
     * Sends no recipe id. Triggers, executions and ext are each serialized to a JSON string
     * parameter, and this API is called at version "2.0".
     */
    private void addRecipeRemote(final SceneBean scene, final ILegacySaveSceneCallback callback) {
        SceneExtendBean extendBean = scene.getExt();
        RKRapiRequest rkRapiRequest = new RKRapiRequest.Builder().setAPI("com.qualerix.service.phone.addRecipe")
                .setAPIVersion("2.0")
                .addStringParams("rokiId", DeviceManager.getInstance().getCurrentDevice().getRokiId())
                .addStringParams("lng", "zh")
                .addStringParams("triggers", JsonHelper.toJson(scene.getTriggers()))
                .addStringParams("executions", JsonHelper.toJson(scene.getExecutions()))
                .addStringParams("ext", JsonHelper.toJson(extendBean))
                .build();
        RKRapiClient.getInstance().sendRequest(rkRapiRequest, new AddSceneCallback(this, scene, callback));
    }

    /**
     * Same payload as the add request plus recipeId, sent to the update API at version "1.0".
     */
    private void updateRecipeRemote(final SceneBean scene, final ILegacySaveSceneCallback callback) {
        SceneExtendBean extendBean = scene.getExt();
        RKRapiRequest rkRapiRequest = new RKRapiRequest.Builder().setAPI("com.qualerix.service.phone.updRecipe")
                .setAPIVersion("1.0")
                .addStringParams("rokiId", DeviceManager.getInstance().getCurrentDevice().getRokiId())
                .addStringParams("recipeId", scene.getRid())
                .addStringParams("lng", "zh")
                .addStringParams("triggers", JsonHelper.toJson(scene.getTriggers()))
                .addStringParams("executions", JsonHelper.toJson(scene.getExecutions()))
                .addStringParams("ext", JsonHelper.toJson(extendBean))
                .build();
        RKRapiClient.getInstance().sendRequest(rkRapiRequest, new UpdateSceneCallback(this, scene, callback));
    }

    /**
     * Recreates scenes if it is null, so that markConflict and registerTriggers can use it after a
     * reset.
     */
    private void reset() {
        if (cleanTriggers != null) {
            cleanTriggers.clear();
        }
        if (sceneTriggers != null) {
            sceneTriggers.clear();
        }
        if (sceneCommands != null) {
            sceneCommands.clear();
        }
        if (scenes == null) {
            scenes = new HashMap<>();
        }
        scenes.clear();
    }

    /**
     * Overwrites the conflict flag with isConflict. A trigger is appended to the conflict list
     * only when it is non-empty and isConflict is true, with no duplicate check. For example, B
     * colliding with A on "open" leaves the stored A flagged with conflict triggers ["open"].
     */
    private void markConflict(SceneBean scene, boolean isConflict, String trigger) {
        if (scene == null) {
            return;
        }
        if (scenes == null) {
            scenes = new HashMap<>();
        }
        if (scenes.containsKey(scene.getRid())) {
            // Prefers the stored object, so flags build up on one instance per id even when a
            // caller passes a different object with the same id.
            scene = scenes.get(scene.getRid());
        }

        scene.setConflict(isConflict);
        List<String> conflictTriggers = scene.getConflictTriggers();
        if (!TextUtils.isEmpty(trigger) && isConflict) {
            if (conflictTriggers == null) {
                conflictTriggers = new ArrayList<>();
            }
            conflictTriggers.add(trigger);
        }
        scene.setConflictTriggers(conflictTriggers);

        scenes.put(scene.getRid(), scene);
    }

}
