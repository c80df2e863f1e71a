/*
 * Extends the gateway response type with one list of SuggestSpeakCategories. The getter returns
 * the stored list itself, which is null until set.
 */
package com.qualerix.mobile.lib.entity.bean.home;

import com.qualerix.mobile.lib.xbase.getway.GetwayResponse;

import java.util.List;

/**
 * 功能描述：猜你想说响应
 */
public class SuggestResponse extends GetwayResponse {

    private List<SuggestSpeakCategories> suggestSpeakCategories;

    public List<SuggestSpeakCategories> getSuggestSpeakCategories() {
        return suggestSpeakCategories;
    }

    public void setSuggestSpeakCategories(List<SuggestSpeakCategories> suggestSpeakCategories) {
        this.suggestSpeakCategories = suggestSpeakCategories;
    }
}
