/*
 * Final step of BroadlinkManager's location flow: AmapHelper.regeo reports here, and the address
 * or the error becomes the single string the IBLCallback receives.
 */
package com.qualerix.mobile.lib.xbase.broadlink;

import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.xbase.account.bean.AddressBean;
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IAmapRegeoCallback;
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IBLCallback;

final class RegeoCallback implements IAmapRegeoCallback {

    final BroadlinkManager manager;
    final IBLCallback callback;

    RegeoCallback(BroadlinkManager manager, IBLCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onFailed(String code, String error) {
        // Code and message are joined with no separator; for example code "10" and error "fail"
        // give "10fail".
        callback.onResult(code + error);
    }

    @Override
    public final void onSucceed(AddressBean addressBean) {

        // On success the caller gets a JSON object holding the address bean's country, province
        // and city.
        callback.onResult(JsonUtils.builder()
                                   .put("country", addressBean.getCountry())
                                   .put("province", addressBean.getProvince())
                                   .put("city", addressBean.getCity()).build());
    }
}
