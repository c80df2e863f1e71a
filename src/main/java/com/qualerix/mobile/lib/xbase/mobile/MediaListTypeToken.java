package com.qualerix.mobile.lib.xbase.mobile;

import com.google.gson.reflect.TypeToken;
import com.qualerix.mobile.lib.xbase.mobile.bean.InternalAppBean;

import java.util.List;

/**
 * Subclassing lets Gson keep List&lt;InternalAppBean&gt; as the response type at runtime.
 */
final class MediaListTypeToken extends TypeToken<List<InternalAppBean>> {

    final AppConfigManager manager;

    MediaListTypeToken(AppConfigManager manager) {
        this.manager = manager;
    }
}
