package com.melteren.watermeter.family.Intelligence.bean;

import com.melteren.watermeter.bean.BaseResultBean;

import java.util.List;

/**
 * Answer of getTriggerDeviceList: the home's devices that can trigger a task.
 */
public class TriggerDeviceList extends BaseResultBean {

    private List<TriggerDevice> triggerDeviceList;

    public List<TriggerDevice> getTriggerDeviceList() {
        return triggerDeviceList;
    }

    public void setTriggerDeviceList(List<TriggerDevice> triggerDeviceList) {
        this.triggerDeviceList = triggerDeviceList;
    }
}
