// Stand-in for the Huawei HMS SDK (com.huawei.hms.core.aidl.IMessageEntity): marker type of the
// request / response entities passed to and from HMS Core.
package com.huawei.hms.core.aidl;

public interface IMessageEntity {
}
