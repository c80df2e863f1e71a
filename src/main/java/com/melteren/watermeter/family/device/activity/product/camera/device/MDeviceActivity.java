/*
 * Shows the device screen for the camera id passed in the "device_id" extra; startActivity fills
 * that extra and onCreate reads it back. onClickVideo opens the video screen for that id, while
 * onClickHub does nothing.
 */
package com.melteren.watermeter.family.device.activity.product.camera.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

public class MDeviceActivity extends BaseActivity {

    String deviceId;


    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent();
        intent.setClass(context, MDeviceActivity.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device);
        deviceId = getIntent().getStringExtra("device_id");
    }

    public void onClickHub(View view) {

    }

    public void onClickVideo(View view) {
        // Passes an empty string and null for the remaining two arguments.
        MVideoActivity.startVideo(this, deviceId, "", null);
    }


}
