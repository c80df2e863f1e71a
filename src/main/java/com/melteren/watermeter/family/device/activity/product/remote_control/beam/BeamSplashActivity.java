/*
 * Shows the splash layout, then after 1.5 seconds opens the device list screen and closes itself.
 * A Handler created in onCreate carries the delay on the main thread. Only message 2 is ever sent,
 * and onDestroy drops pending messages so an early exit opens nothing.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

public class BeamSplashActivity extends BaseActivity {

  private Handler handler;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_beam_splash);
    handler = new Handler(new Handler.Callback() {
      @Override
      public boolean handleMessage(Message msg) {
        switch (msg.what) {
          case 0:
            // nothing to open, the splash just closes
            break;
          case 1:
            BeamLoginActivity.startActivity(BeamSplashActivity.this);
            break;
          case 2:
            BeamMyDeviceNewActivity.startActivity(BeamSplashActivity.this);
            break;
        }
        // Every message code, including 0 and any unlisted one, ends the splash after its optional
        // navigation.
        finish();
        return false;
      }
    });
    initData();
  }

  private void initData() {
    handler.sendEmptyMessageDelayed(2, 1500);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Passing null removes every pending message, so leaving within the 1500 ms never starts the
    // next screen.
    handler.removeCallbacksAndMessages(null);
  }
}
