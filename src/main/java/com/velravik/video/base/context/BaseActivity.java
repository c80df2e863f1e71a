/*
 * Gives camera screens one lazily built loading dialog that can be shown, hidden and queried, and
 * closes it when the activity is destroyed. It also exposes the intent that started the screen and
 * the screen's display metrics.
 */
package com.velravik.video.base.context;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the camera screens: a loading indicator and the intent that started the screen.
 */
public class BaseActivity extends AppCompatActivity {
    private ProgressDialog loadingDialog;

    /** Shows the loading indicator; it stays until cancelLoading. */
    public void loading() {
        if (isFinishing()) {
            return;
        }
        // Built on first use and reused afterwards, so repeated loading calls share one dialog.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            // Back can dismiss it; a touch outside cannot.
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // The check keeps a second show from acting on an already visible dialog.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void cancelLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public boolean isLoading() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    public Intent getCurrentIntent() {
        return getIntent();
    }

    public DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from outliving the activity's window.
        cancelLoading();
        super.onDestroy();
    }
}
