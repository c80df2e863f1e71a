package com.velravik.sdk.platform.message.system;

/** A system message about a cloud payment of the account. */
public class SdkPaySysMsg extends SdkBaseSysMsg {
    /** The cloud service paid for. */
    public String serviceName;
}
