// Stands in for CaptureActivity of the zxing "lib" module (com.google.zxing.activity, not served): scans one code with the served
// zxing-android-embedded (DecoratedBarcodeView driven by its CaptureManager, which also asks for the camera permission) and
// returns the text as RESULT_OK with the extra "qr_scan_result". Back or a refused permission ends it without a result.
// Opened from the add-device list with "device_type" / "device_type_bean" (a socket 1300, a scan-result device 2003, an EZVIZ
// camera 1250-1253), it goes on to that type's network setup with the scanned code instead.
package com.google.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.melteren.watermeter.bean.DeviceType;
import com.melteren.watermeter.family.device.activity.product.adddevice.NetworkConfigAndAddDeviceActivity;

public class CaptureActivity extends Activity {
    /** Extra of the result intent that holds the scanned text. */
    private static final String EXTRA_RESULT = "qr_scan_result";

    private CaptureManager capture;
    private DecoratedBarcodeView barcodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barcodeView = new DecoratedBarcodeView(this);
        setContentView(barcodeView);
        capture = new ResultCaptureManager(this, barcodeView);
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    /** Hands the decoded text back under the key the app's screens read. */
    private static class ResultCaptureManager extends CaptureManager {
        private final Activity activity;

        ResultCaptureManager(Activity activity, DecoratedBarcodeView barcodeView) {
            super(activity, barcodeView);
            this.activity = activity;
        }

        @Override
        protected void returnResult(BarcodeResult rawResult) {
            int deviceType = activity.getIntent().getIntExtra("device_type", -1);
            DeviceType bean = (DeviceType) activity.getIntent().getSerializableExtra("device_type_bean");
            String text = rawResult.getText();
            if (bean != null && deviceType == 1300) { // the code is the socket's serial number
                NetworkConfigAndAddDeviceActivity.launchWithGatewaySN(activity, bean, text);
            } else if (bean != null && deviceType == 2003) { // the search reads the serial out of the whole code
                NetworkConfigAndAddDeviceActivity.launchWithScanResult(activity, bean, text);
            } else if (bean != null && deviceType >= 1250 && deviceType <= 1253) {
                // an EZVIZ label's code: lines "ys7.com", serial number, verification code, model
                String[] lines = text.split("\\R");
                NetworkConfigAndAddDeviceActivity.launchWithSerial(activity, bean, lines.length > 1 ? lines[1] : "",
                        lines.length > 2 ? lines[2] : "", -1, lines.length > 3 ? lines[3] : "");
            }
            if (bean != null) {
                closeAndFinish();
                return;
            }
            Intent data = new Intent();
            data.putExtra(EXTRA_RESULT, rawResult.getText());
            activity.setResult(RESULT_OK, data);
            closeAndFinish();
        }
    }
}
