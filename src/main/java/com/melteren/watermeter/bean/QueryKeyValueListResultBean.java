/*
 * Response bean that adds a list of KeyValueListBean entries to retCode and retMsg.
 */
package com.melteren.watermeter.bean;

import java.util.List;

/**
 * Answer of the key value (remote code) queries.
 */
public class QueryKeyValueListResultBean extends BaseResultBean {

    /**
     * Stays null unless the answer fills it or the setter is called.
     */
    private List<KeyValueListBean> keyValueList;

    public List<KeyValueListBean> getKeyValueList() {
        return keyValueList;
    }

    public void setKeyValueList(List<KeyValueListBean> keyValueList) {
        this.keyValueList = keyValueList;
    }
}
