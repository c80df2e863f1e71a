package com.velravik.sdk.device.service;

/**
 * A device command class. RxHelper creates one and calls its method
 * int call(CmdDeviceInfo, the request's class, the response's class); 0 is success.
 */
public abstract class BaseCmd {
}
