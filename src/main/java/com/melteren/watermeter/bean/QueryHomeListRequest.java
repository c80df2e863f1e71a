/*
 * Request body adding one integer manageFlag, which defaults to 0, to the BaseRequestBean fields.
 */
package com.melteren.watermeter.bean;

/**
 * 描述	      : 查询家庭列表的请求实体
 */

public class QueryHomeListRequest extends BaseRequestBean{
    private int manageFlag;

    public int getManageFlag() {
        return manageFlag;
    }

    public void setManageFlag(int manageFlag) {
        this.manageFlag = manageFlag;
    }
}
