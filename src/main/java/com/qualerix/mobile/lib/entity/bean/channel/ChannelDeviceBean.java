/*
 * Identifies a device by its account, device and device-type ids, with Lombok setters, builder and
 * toString. The hand-written getters never return null: a field that is null or empty comes back
 * as "".
 */
package com.qualerix.mobile.lib.entity.bean.channel;

import android.text.TextUtils;

import com.qualerix.mobile.lib.entity.BaseBean;

import lombok.Builder;
import lombok.Setter;
import lombok.ToString;

@Setter
@Builder
@ToString
public class ChannelDeviceBean extends BaseBean {

    private String accountId;
    private String deviceId;
    private String deviceTypeId;

    public String getAccountId() {
        return !TextUtils.isEmpty(accountId) ? accountId : "";
    }

    public String getDeviceId() {
        return !TextUtils.isEmpty(deviceId) ? deviceId : "";
    }

    public String getDeviceTypeId() {
        return !TextUtils.isEmpty(deviceTypeId) ? deviceTypeId : "";
    }
}
