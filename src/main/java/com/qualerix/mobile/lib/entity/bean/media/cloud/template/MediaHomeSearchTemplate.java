/*
 * Holds a home-screen search block: a SearchBean and a list of ButtonsBean. Each is stored by
 * reference, with no copying or checks.
 */
package com.qualerix.mobile.lib.entity.bean.media.cloud.template;

import com.qualerix.mobile.lib.entity.BaseBean;
import com.qualerix.mobile.lib.entity.bean.media.cloud.ButtonsBean;
import com.qualerix.mobile.lib.entity.bean.media.cloud.SearchBean;

import java.util.List;

/**
 * MediaHomeSearchTemplate::首页搜索 Template
 */
public class MediaHomeSearchTemplate extends BaseBean {


    /**
     * Null until setButtons is called. The getter returns the caller's list itself, so edits to it
     * show through.
     */
    private List<ButtonsBean> buttons;
    private SearchBean search;

    public List<ButtonsBean> getButtons() {
        return buttons;
    }

    public SearchBean getSearch() {
        return search;
    }

    public void setButtons(List<ButtonsBean> buttons) {
        this.buttons = buttons;
    }

    public void setSearch(SearchBean search) {
        this.search = search;
    }
}
