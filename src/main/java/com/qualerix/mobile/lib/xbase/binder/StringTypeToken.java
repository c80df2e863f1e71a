/*
 * Gives the Gson type of String through getType().
 */
package com.qualerix.mobile.lib.xbase.binder;

import com.google.gson.reflect.TypeToken;

final class StringTypeToken extends TypeToken<String> {

    final BinderConfigRequester binder;

    StringTypeToken(BinderConfigRequester binder) {
        this.binder = binder;
    }
}
