/*
 * A key tab for LockKeyAdapter.TYPE_PASSWORD. lazyLoad requests that type through the inherited
 * loadKeys, which also drives display, selection and deletion.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment;

import android.os.Bundle;

import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.LockKeyAdapter;

public class KeyAuthType2Fragment extends KeyManagerFragment {

    public static KeyAuthType2Fragment newInstance(long deviceId) {
        KeyAuthType2Fragment keyAuthType2Fragment = new KeyAuthType2Fragment();
        Bundle data = new Bundle();
        data.putLong("deviceId", deviceId);
        keyAuthType2Fragment.setArguments(data);
        return keyAuthType2Fragment;
    }

    @Override
    protected void lazyLoad() {
        // loadKeys stores this type, so a successful delete reloads this same list.
        loadKeys(LockKeyAdapter.TYPE_PASSWORD);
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
