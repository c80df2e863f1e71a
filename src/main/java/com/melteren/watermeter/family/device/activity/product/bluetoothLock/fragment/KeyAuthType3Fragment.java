/*
 * A key tab for LockKeyAdapter.TYPE_CARD. Only lazyLoad differs from the sibling tabs: it hands
 * that type to the inherited loadKeys, which does the request and the rest.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment;

import android.os.Bundle;

import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.LockKeyAdapter;

public class KeyAuthType3Fragment extends KeyManagerFragment {

    public static KeyAuthType3Fragment newInstance(long deviceId) {
        KeyAuthType3Fragment keyAuthType3Fragment = new KeyAuthType3Fragment();
        Bundle data = new Bundle();
        data.putLong("deviceId", deviceId);
        keyAuthType3Fragment.setArguments(data);
        return keyAuthType3Fragment;
    }

    @Override
    protected void lazyLoad() {
        loadKeys(LockKeyAdapter.TYPE_CARD);
    }

    @Override
    protected void initData() {
        // This only delegates, so the parent still sets userInfo, recyclerView and keyList before
        // loadKeys needs them.
        super.initData();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manager_app_key;
    }
}
