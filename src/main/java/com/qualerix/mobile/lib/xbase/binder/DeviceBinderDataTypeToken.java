/*
 * Gives the Gson type of DeviceBinderData through getType(), for use when decoding a reply.
 */
package com.qualerix.mobile.lib.xbase.binder;

import com.google.gson.reflect.TypeToken;
import com.qualerix.mobile.lib.entity.bean.bluetooth.DeviceBinderData;

final class DeviceBinderDataTypeToken extends TypeToken<DeviceBinderData> {

    final BinderConfigRequester binder;

    DeviceBinderDataTypeToken(BinderConfigRequester binder) {
        this.binder = binder;
    }
}
