package com.melteren.watermeter.family.Intelligence.bean;

import com.melteren.watermeter.bean.BaseRequestBean;

/**
 * Request of the task overview. recommended 1 asks for the recommended tasks, 0 for the home's
 * own. deviceId is sent only when set, to list one device's tasks.
 */
public class GetTaskListRequestBean extends BaseRequestBean {

    private Long homeId;
    private int tvSync;
    private Long deviceId;
    private int recommended;

    public Long getHomeId() {
        return homeId;
    }

    public void setHomeId(Long homeId) {
        this.homeId = homeId;
    }

    public int getTvSync() {
        return tvSync;
    }

    public void setTvSync(int tvSync) {
        this.tvSync = tvSync;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public int getRecommended() {
        return recommended;
    }

    public void setRecommended(int recommended) {
        this.recommended = recommended;
    }
}
