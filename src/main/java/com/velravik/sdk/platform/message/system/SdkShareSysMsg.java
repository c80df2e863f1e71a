package com.velravik.sdk.platform.message.system;

/** A system message about a device shared with the account. */
public class SdkShareSysMsg extends SdkBaseSysMsg {
}
