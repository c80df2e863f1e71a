/*
 * Alarm-list entry that describes a socket switching on or off. Its display text is derived only
 * from status, and alarmTime is filled from the JSON key createTime through the Gson annotation.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.melteren.watermeter.R;

public class SmartSocketLog extends BaseAlarmBean {
    private int status;
    /**
     * Gson reads and writes this field under the key createTime rather than alarmTime.
     */
    @SerializedName("createTime")
    public String alarmTime;

    @Override
    public String getAlarmContent(Context context) {
        // Status 0 gives the socket_close text, and any other value, such as 1 or -1, gives
        // socket_open.
        return context.getString(status==0?R.string.socket_close:R.string.socket_open);
    }

    @Override
    public void setAlarmContent(Context context, String alarmContent) {
        if (status==0) {
            this.alarmContent = context.getString(R.string.socket_close);
        }else {
            this.alarmContent = context.getString(R.string.socket_open);
        }
    }
}
