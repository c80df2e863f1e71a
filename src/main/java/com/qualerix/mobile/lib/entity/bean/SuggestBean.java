package com.qualerix.mobile.lib.entity.bean;

import com.qualerix.mobile.lib.entity.BaseBean;

/**
 * A plain data holder for a speak string and an isTts flag, with getters and setters and no
 * further logic.
 */
public class SuggestBean extends BaseBean {

    private String speak;
    private boolean isTts;

    public String getSpeak() {
        return speak;
    }

    public boolean isTts() {
        return isTts;
    }

    public void setSpeak(String speak) {
        this.speak = speak;
    }

    public void setTts(boolean tts) {
        isTts = tts;
    }
}
