/*
 * Carries a play request: a list of items of any element type and an int index, plus an optional
 * version string that only the setter fills.
 */
package com.qualerix.mobile.lib.entity.bean.media.natives.params;

import com.qualerix.mobile.lib.entity.BaseBean;

import java.util.List;

public class PlayParams<T> extends BaseBean {
    private int index;
    private List<T> playList;
    private String version;

    /**
     * version stays null until setVersion is called; the index is stored with no check against the
     * list's size.
     */
    public PlayParams(int index, List<T> playList) {
        this.index = index;
        this.playList = playList;
    }

    public int getIndex() {
        return index;
    }

    public List<T> getPlayList() {
        return playList;
    }

    public String getVersion() {
        return version;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPlayList(List<T> playList) {
        this.playList = playList;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
