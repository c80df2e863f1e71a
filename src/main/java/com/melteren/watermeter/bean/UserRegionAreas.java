package com.melteren.watermeter.bean;

import java.util.List;

/**
 * Answer of the user's region query: the areas the user belongs to.
 */
public class UserRegionAreas extends BaseResultBean {

    private List<AreaBean> reResult;

    public List<AreaBean> getReResult() {
        return reResult;
    }

    public void setReResult(List<AreaBean> reResult) {
        this.reResult = reResult;
    }

    public static class AreaBean {

        private int areaId;

        public int getAreaId() {
            return areaId;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }
    }
}
