/*
 * Lists a lock's LockKeyAdapter.TYPE_FINGERPRINT keys. Its lazyLoad passes that type to the
 * inherited loadKeys, and KeyManagerFragment handles the request, the list display, selection and
 * deletion.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment;

import android.os.Bundle;

import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.LockKeyAdapter;

public class KeyAuthType1Fragment extends KeyManagerFragment {

    /**
     * Creates the fragment and stores deviceId in its arguments Bundle under the key "deviceId".
     */
    public static KeyAuthType1Fragment newInstance(long deviceId) {
        KeyAuthType1Fragment keyAuthType1Fragment = new KeyAuthType1Fragment();
        Bundle data = new Bundle();
        data.putLong("deviceId", deviceId);
        keyAuthType1Fragment.setArguments(data);
        return keyAuthType1Fragment;
    }

    @Override
    protected void lazyLoad() {
        loadKeys(LockKeyAdapter.TYPE_FINGERPRINT);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manager_app_key;
    }
}
