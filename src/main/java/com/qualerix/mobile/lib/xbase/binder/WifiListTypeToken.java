/*
 * Gives the Gson generic type List<WifiBean> through getType(), keeping the element type that a
 * plain class literal would lose.
 */
package com.qualerix.mobile.lib.xbase.binder;

import com.google.gson.reflect.TypeToken;
import com.qualerix.mobile.lib.entity.bean.wifi.WifiBean;

import java.util.List;

final class WifiListTypeToken extends TypeToken<List<WifiBean>> {

    final WifiListRequest request;

    WifiListTypeToken(WifiListRequest request) {
        this.request = request;
    }
}
