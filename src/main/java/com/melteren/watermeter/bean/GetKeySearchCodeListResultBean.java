/*
 * Holds the result of a key search code list query as a list of LibraryListBean entries. Each
 * entry pairs a library id with control parameters and two lists of KeyValueListBean key data.
 */
package com.melteren.watermeter.bean;

import java.util.ArrayList;
import java.util.List;

public class GetKeySearchCodeListResultBean extends BaseResultBean {

    private List<LibraryListBean> libraryList;

    public List<LibraryListBean> getLibraryList() {
        return libraryList;
    }

    public void setLibraryList(List<LibraryListBean> libraryList) {
        this.libraryList = libraryList;
    }

    public static class LibraryListBean {
        private TYAirCondRuleModel tyAirCondRuleModel;//控制参数
        private String libraryId;//红外库Id
        /**
         * Declared as the concrete ArrayList type, unlike keyValueListForTry, so setKeyValueList
         * only accepts an ArrayList. It is null until set.
         */
        private ArrayList<KeyValueListBean> keyValueList;//非台易按键数据
        /**
         * Starts as an empty list, so getKeyValueListForTry returns a non-null list unless a
         * caller passes null to the setter.
         */
        private List<KeyValueListBean> keyValueListForTry = new ArrayList<>();//台易按键数据

        public ArrayList<KeyValueListBean> getKeyValueList() {
            return keyValueList;
        }

        public List<KeyValueListBean> getKeyValueListForTry() {
            return keyValueListForTry;
        }

        public String getLibraryId() {
            return libraryId;
        }

        public TYAirCondRuleModel getTyAirCondRuleModel() {
            return tyAirCondRuleModel;
        }

        public void setKeyValueList(ArrayList<KeyValueListBean> keyValueList) {
            this.keyValueList = keyValueList;
        }

        public void setKeyValueListForTry(List<KeyValueListBean> keyValueListForTry) {
            this.keyValueListForTry = keyValueListForTry;
        }

        public void setLibraryId(String libraryId) {
            this.libraryId = libraryId;
        }

        public void setTyAirCondRuleModel(TYAirCondRuleModel tyAirCondRuleModel) {
            this.tyAirCondRuleModel = tyAirCondRuleModel;
        }
    }
}
