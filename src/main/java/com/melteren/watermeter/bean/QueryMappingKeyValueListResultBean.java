/*
 * Result body holding a library id and a list of KeyValueListBean entries beside the
 * BaseResultBean fields.
 */
package com.melteren.watermeter.bean;

import java.util.ArrayList;

public class QueryMappingKeyValueListResultBean extends BaseResultBean {

    /**
     * keyValueList : [{"resultStatus":0,"keyValue":"qwe","keyCode":"3"},{"resultStatus":0,"keyValue":"asd","keyCode":"4"}]
     * libraryId : 412
     */

    private String libraryId;
    /**
     * Not initialised, so getKeyValueList returns null rather than an empty list until a list is
     * set.
     */
    private ArrayList<KeyValueListBean> keyValueList;

    public ArrayList<KeyValueListBean> getKeyValueList() {
        return keyValueList;
    }

    public String getLibraryId() {
        return libraryId;
    }

    public void setKeyValueList(ArrayList<KeyValueListBean> keyValueList) {
        this.keyValueList = keyValueList;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

}
