package com.velravik.sdk.platform.message.system;

/** A system message the platform pushes to the account. */
public class SdkBaseSysMsg {
}
