package com.velravik.sdk.platform.message.system;

/** A system message about a device shared with the account. */
public class SdkShareSysMsg extends SdkBaseSysMsg {
    /** The account that shared the device. */
    public String fromAccount;
    /** Whether the account already accepted or refused the share. */
    public boolean handled;
}
