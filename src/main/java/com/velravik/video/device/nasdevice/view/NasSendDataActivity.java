/*
 * Builds a text field and a Send button in code for the device whose id came in the intent. Each
 * tap wraps the typed text in an AvData packet for channel 1, passes it to the device SDK's
 * sendMediaDataDirect and toasts the returned code.
 */
package com.velravik.video.device.nasdevice.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.DataType;
import com.velravik.sdk.device.service.request.SendMediaDataRequest;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.cache.DeviceCache;

import java.nio.charset.StandardCharsets;

/** Sends typed data straight to a NAS device, on its first channel. */
public class NasSendDataActivity extends BaseActivity {

    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent(context, NasSendDataActivity.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up once when the screen opens; if the cache has no such device, the button does
        // nothing.
        final Device device = DeviceCache.getInstance().getDevice(getIntent().getStringExtra("device_id"));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText input = new EditText(this);
        Button send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(v -> {
            if (device == null) {
                return;
            }
            // UTF-8 bytes, so size counts bytes and not characters: "hé" gives 3. Empty text still
            // sends a packet of zero length.
            byte[] data = input.getText().toString().getBytes(StandardCharsets.UTF_8);
            AvData avData = new AvData();
            avData.setCh_no(1);
            avData.setData_type(DataType.AUDIO_DATA);
            // The packet is marked AUDIO_DATA with code PCM_NOT_CONVERT_G711A, and both packet and
            // request name channel 1.
            avData.setData_code(DataCode.PCM_NOT_CONVERT_G711A);
            avData.setData(data);
            avData.setSize(data.length);
            SendMediaDataRequest request = new SendMediaDataRequest();
            request.setCh_no(1);
            request.setData(avData);
            // The call runs inside the click handler, on the main thread, and its int result is
            // shown as it is.
            int code = Velravik.get().getDeviceSdk().command().sendMediaDataDirect(device.getCmdDeviceInfo(), request);
            Toast.makeText(getApplicationContext(), "send: " + code, Toast.LENGTH_SHORT).show();
        });
        layout.addView(input);
        layout.addView(send);
        setContentView(layout);
    }
}
