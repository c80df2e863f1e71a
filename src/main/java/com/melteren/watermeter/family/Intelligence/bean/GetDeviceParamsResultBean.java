package com.melteren.watermeter.family.Intelligence.bean;

import com.melteren.watermeter.bean.BaseResultBean;

import java.util.List;

/**
 * Answer of queryParamList: the parameters of a device or of the weather.
 */
public class GetDeviceParamsResultBean extends BaseResultBean {

    private List<ParamItem> paramList;

    public List<ParamItem> getParamList() {
        return paramList;
    }

    public void setParamList(List<ParamItem> paramList) {
        this.paramList = paramList;
    }
}
