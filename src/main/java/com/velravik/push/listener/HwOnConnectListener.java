/*
 * Turns HuaweiApiClient connection callbacks into Intents and forwards them to a PushWatcher. Each
 * of the three callbacks builds a fresh Intent with the Huawei platform, the PASS_BY type and a
 * "method" extra naming the callback, then hands it with the stored Context to the watcher. The
 * constructor attaches PushDog.staticWatcher, so if that field is null then, every callback is
 * skipped until attachWatcher is called again.
 */
package com.velravik.push.listener;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.velravik.push.PushDog;
import com.velravik.push.PushPlatform;
import com.velravik.push.PushType;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;

public class HwOnConnectListener implements HuaweiApiClient.ConnectionCallbacks, HuaweiApiClient.OnConnectionFailedListener, IWatcher {
    private Context mContext;
    protected PushWatcher mWatcher;

    public HwOnConnectListener(Context context){
        mContext = context;
        attachWatcher(PushDog.staticWatcher);
    }

    @Override
    public void onConnected() {
        Intent intent = new Intent();
        intent.putExtra("push_platform", PushPlatform.Huawei);
        intent.putExtra("push_type",PushType.PASS_BY);
        intent.putExtra("method", "onConnected");
        if (mWatcher!=null){
            mWatcher.onReceive(mContext,intent);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Intent intent = new Intent();
        intent.putExtra("push_platform", PushPlatform.Huawei);
        intent.putExtra("push_type",PushType.PASS_BY);
        intent.putExtra("method", "onConnectionSuspended");
        if (mWatcher!=null){
            mWatcher.onReceive(mContext,intent);
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Neither the ConnectionResult nor the suspension cause is put into the Intent, so a
        // watcher can tell the callbacks apart only by the "method" extra.
        Intent intent = new Intent();
        intent.putExtra("push_platform", PushPlatform.Huawei);
        intent.putExtra("push_type",PushType.PASS_BY);
        intent.putExtra("method", "onConnectionFailed");
        if (mWatcher!=null){
            mWatcher.onReceive(mContext,intent);
        }
    }

    @Override
    public void attachWatcher(PushWatcher watcher) {
        mWatcher = watcher;
    }
}
