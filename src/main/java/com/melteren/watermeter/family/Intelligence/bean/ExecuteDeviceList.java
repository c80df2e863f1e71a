package com.melteren.watermeter.family.Intelligence.bean;

import com.melteren.watermeter.bean.BaseResultBean;

import java.util.List;

/**
 * Answer of getExecuteDeviceList: the home's devices that can be a task's action.
 */
public class ExecuteDeviceList extends BaseResultBean {

    private List<ExecuteDevice> executeDeviceList;

    public List<ExecuteDevice> getExecuteDeviceList() {
        return executeDeviceList;
    }

    public void setExecuteDeviceList(List<ExecuteDevice> executeDeviceList) {
        this.executeDeviceList = executeDeviceList;
    }
}
