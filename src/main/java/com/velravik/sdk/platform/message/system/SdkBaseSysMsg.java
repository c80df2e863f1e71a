package com.velravik.sdk.platform.message.system;

/** A system message the platform pushes to the account. */
public class SdkBaseSysMsg {
    public String msgId;
    public String deviceId;
    /** Milliseconds. */
    public long createTime;
}
