/*
 * A key tab for LockKeyAdapter.TYPE_APP. lazyLoad passes that type to the inherited loadKeys, and
 * the parent class shows, selects and deletes the returned keys.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment;

import android.os.Bundle;

import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.LockKeyAdapter;

public class KeyAuthType5Fragment extends KeyManagerFragment {

    public static KeyAuthType5Fragment newInstance(long deviceId) {
        KeyAuthType5Fragment keyAuthType5Fragment = new KeyAuthType5Fragment();
        Bundle data = new Bundle();
        data.putLong("deviceId", deviceId);
        keyAuthType5Fragment.setArguments(data);
        return keyAuthType5Fragment;
    }

    @Override
    protected void lazyLoad() {
        loadKeys(LockKeyAdapter.TYPE_APP);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected int getLayoutId() {
        // Shares its layout with the parent, so the layout must contain a view with id
        // recyclerView, which initData looks up.
        return R.layout.fragment_manager_app_key;
    }
}
