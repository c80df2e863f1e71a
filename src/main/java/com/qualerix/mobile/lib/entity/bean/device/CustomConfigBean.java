/*
 * Groups custom settings into one bean. Four items share the CustomInfoBean shape, night mode has
 * its own type, and rare words arrive as a list of CustomVtWordBean. The accessors only read and
 * replace whole field references; nothing validates or merges them.
 */
package com.qualerix.mobile.lib.entity.bean.device;

import com.qualerix.mobile.lib.entity.BaseBean;

import java.util.List;

/**
 * 自定义协议配置信息
 */
public class CustomConfigBean extends BaseBean{

    /**
     * 自定义待机灯语
     */
    private CustomInfoBean standbyLight;
    /**
     * 自定义唤醒音效
     */
    private CustomInfoBean wakeupSoundEffects;
    /**
     * 自定义连续问答
     */
    private CustomInfoBean continuousDialog;
    /**
     * 自定义gsensor
     */
    private CustomInfoBean gsensor;
    /**
     * 自定义夜间模式
     */
    private NightModeBean nightMode;
    /**
     * 自定义生僻字
     */
    private List<CustomVtWordBean> vt_words;

    public CustomInfoBean getStandbyLight() {
        return standbyLight;
    }

    public CustomInfoBean getWakeupSoundEffects() {
        return wakeupSoundEffects;
    }

    public CustomInfoBean getContinuousDialog() {
        return continuousDialog;
    }

    public CustomInfoBean getGsensor() {
        return gsensor;
    }

    public NightModeBean getNightMode() {
        return nightMode;
    }

    public void setStandbyLight(CustomInfoBean standbyLight) {
        this.standbyLight = standbyLight;
    }

    public void setWakeupSoundEffects(CustomInfoBean wakeupSoundEffects) {
        this.wakeupSoundEffects = wakeupSoundEffects;
    }

    public void setContinuousDialog(CustomInfoBean continuousDialog) {
        this.continuousDialog = continuousDialog;
    }

    public void setGsensor(CustomInfoBean gsensor) {
        this.gsensor = gsensor;
    }

    public void setNightMode(NightModeBean nightMode) {
        this.nightMode = nightMode;
    }

    /**
     * Returns the list by reference, and it may be null. Because CustomVtWordBean.equals compares
     * only txt, calling contains or remove on this list matches entries by their text and ignores
     * pinyin.
     */
    public List<CustomVtWordBean> getVt_words() {
        return vt_words;
    }

    public void setVt_words(List<CustomVtWordBean> vt_words) {
        this.vt_words = vt_words;
    }
}
