// Stands in for CaptureActivity of the zxing "lib" module (com.google.zxing.activity, not served): scans one code with the served
// zxing-android-embedded (DecoratedBarcodeView driven by its CaptureManager, which also asks for the camera permission) and
// returns the text as RESULT_OK with the extra "qr_scan_result". Back or a refused permission ends it without a result.
package com.google.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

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
            Intent data = new Intent();
            data.putExtra(EXTRA_RESULT, rawResult.getText());
            activity.setResult(RESULT_OK, data);
            closeAndFinish();
        }
    }
}
