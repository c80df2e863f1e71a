/*
 * Extends the gateway response with a device id and the media SkillBean from this package.
 */
package com.qualerix.mobile.lib.entity.bean.media;

import com.google.gson.annotations.SerializedName;
import com.qualerix.mobile.lib.xbase.getway.GetwayResponse;

public class PlayInfoResponse extends GetwayResponse {

    /**
     * Makes Gson map the JSON key DeviceId, with a capital D, to this field.
     */
    @SerializedName("DeviceId")
    private String deviceId;
    private SkillBean skill;

    public String getDeviceId() {
        return deviceId;
    }

    public SkillBean getSkill() {
        return skill;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSkill(SkillBean skill) {
        this.skill = skill;
    }
}
