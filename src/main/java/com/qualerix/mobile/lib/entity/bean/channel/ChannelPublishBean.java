package com.qualerix.mobile.lib.entity.bean.channel;

import android.text.TextUtils;

import com.qualerix.mobile.lib.entity.BaseBean;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class ChannelPublishBean extends BaseBean {

    private String deviceTypeId;

    private String deviceId;

    private String msgTopic;

    private String msgText;

    /**
     * Only deviceId and msgTopic are required. deviceTypeId and msgText may be null or empty.
     */
    public boolean isInvalid() {
        return TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(msgTopic);
    }

    public boolean isValid() {
        return !isInvalid();
    }
}
