/*
 * Converts the custom_config response into a CustomConfigBean, stores it on the cached device and
 * hands it to the caller. Failures are only logged and forwarded, so the cached config is left
 * untouched. An empty response replaces the cached config with a blank bean. Otherwise vt_words,
 * four switch entries and nightMode are parsed field by field, with each switch read through
 * CustomConfigManager.buildCustomInfo.
 */
package com.qualerix.mobile.lib.xbase.device.customconfig;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.device.CustomConfigBean;
import com.qualerix.mobile.lib.entity.bean.device.CustomInfoBean;
import com.qualerix.mobile.lib.entity.bean.device.CustomVtWordBean;
import com.qualerix.mobile.lib.entity.bean.device.NightModeBean;
import com.qualerix.mobile.lib.xbase.device.callback.IGetCustomConfigCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;

import java.util.List;

final class GetCustomConfigResponseCallback implements RKRapiResponseCallback {

    final CustomConfigManager owner;
    /**
     * Used both in log lines and to find the cached device whose config is replaced.
     */
    final String deviceId;

    final IGetCustomConfigCallback callback;

    GetCustomConfigResponseCallback(CustomConfigManager host, String deviceId, IGetCustomConfigCallback callback){
        this.owner = host;
        this.deviceId = deviceId;
        this.callback = callback;
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e("get custom config failed for device: " + this.deviceId + " with errorCode: " + errorCode + ", errorMsg: " + errorMsg);
        callback.onGetCustomInfoFailed(errorCode, errorMsg);
    }

    @Override
    public final void onSucceed(RKRapiResponse response) {
        String content = response.getStringResult();
        if (TextUtils.isEmpty(content)) {
            // if data is empty
            // reset the cached config
            CustomConfigManager.updateDeviceCustomConfig(this.deviceId, new CustomConfigBean());
            // update callback with empty data
            callback.onGetCustomInfoSucceed(new CustomConfigBean());
            return;
        }
        CustomConfigBean customInfo = new CustomConfigBean();
        // vt_words is read as a nested JSON field and then parsed into a list of CustomVtWordBean.
        List<CustomVtWordBean> vt_words = JsonUtils.fromJsonList(JsonUtils.getJsonField(content, "vt_words"), CustomVtWordBean.class);
        // Each switch reads its action from its own key and its oldAction from a second key
        // (lightswitch, awakeswitch, pickupswitch). Gsensor passes an empty second key, so its
        // oldAction stays unset.
        CustomInfoBean standbyLight = CustomConfigManager.buildCustomInfo(content, "standbyLight", "lightswitch");
        CustomInfoBean wakeupSoundEffects = CustomConfigManager.buildCustomInfo(content, "wakeupSoundEffects", "awakeswitch");
        CustomInfoBean continuousDialog = CustomConfigManager.buildCustomInfo(content, "continuousDialog", "pickupswitch");
        CustomInfoBean gsensor = CustomConfigManager.buildCustomInfo(content, "gsensor", "");
        // nightMode is set only when the field is present. The switches, by contrast, always get a
        // bean, because buildCustomInfo returns a new one even when their fields are absent.
        String nightModeJson = JsonUtils.getJsonField(content, "nightMode");
        if (!TextUtils.isEmpty(nightModeJson)) {
            customInfo.setNightMode(JsonUtils.fromJson(nightModeJson, NightModeBean.class));
        }
        customInfo.setVt_words(vt_words);
        customInfo.setStandbyLight(standbyLight);
        customInfo.setWakeupSoundEffects(wakeupSoundEffects);
        customInfo.setContinuousDialog(continuousDialog);
        customInfo.setGsensor(gsensor);
        Logger.d("get custom config success for device: " + this.deviceId + ", customConfig: " + JsonUtils.toJson(customInfo));
        // update cache for device with newest custom config
        CustomConfigManager.updateDeviceCustomConfig(this.deviceId, customInfo);
        // update callback with newest custom config
        callback.onGetCustomInfoSucceed(customInfo);
    }
}
