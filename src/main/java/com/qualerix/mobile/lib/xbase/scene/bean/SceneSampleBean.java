/*
 * Holds the configuration for a scene guide entry: a scene type, a delay time and a list of
 * trigger tip texts. Unlike the other scene beans it is not Parcelable.
 */
package com.qualerix.mobile.lib.xbase.scene.bean;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.entity.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 场景引导模块配置
 */

public class SceneSampleBean extends BaseBean {

    // ===================== Instance fields =====================
    /**
     * 场景类型
     */
    private String sceneType;
    /**
     * 延时时间
     */
    private int delayTime = 0;
    /**
     * 触发条件文案
     */
    private List<String> tips;


    /**
     * Returns an instance with every field set to a non-null value (empty type, zero delay, empty
     * tips list), so callers can read it without null checks.
     */
    public static SceneSampleBean buildEmptyObject() {
        SceneSampleBean sceneSampleBean = new SceneSampleBean();
        sceneSampleBean.setSceneType("");
        sceneSampleBean.setDelayTime(0);
        sceneSampleBean.setTips(new ArrayList<String>());
        return sceneSampleBean;
    }


    // ===================== Getter & Setter =====================


    public int getDelayTime() {
        return delayTime;
    }

    public @NonNull
    String getSceneType() {
        // Never returns null: an unset or null type reads as an empty string.
        return sceneType != null ? sceneType : "";
    }

    public List<String> getTips() {
        return tips;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    public void setTips(List<String> tips) {
        this.tips = tips;
    }
}
