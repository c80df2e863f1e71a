/*
 * Binds the network-setting screen's SSID and password inputs, root layout and reset-tips text to
 * the activity's fields, and routes taps on the next button to the activity's startsmartAdd.
 * unbind clears the same fields and detaches the listener. It can run only once, because the first
 * call nulls the target and a second call then throws.
 */
package com.melteren.watermeter.family.device.activity.product.zhongyiwulian;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class ZYWLGatwayNetworkSettingActivity_ViewBinding implements Unbinder {
  private ZYWLGatwayNetworkSettingActivity target;

  private View btnNextView;

  @UiThread
  public ZYWLGatwayNetworkSettingActivity_ViewBinding(ZYWLGatwayNetworkSettingActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYWLGatwayNetworkSettingActivity_ViewBinding(final ZYWLGatwayNetworkSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.mSSIDView = Utils.findRequiredViewAsType(source, R.id.edt_ssid, "field 'mSSIDView'", EditText.class);
    target.mPASSView = Utils.findRequiredViewAsType(source, R.id.edt_pass, "field 'mPASSView'", EditText.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", FrameLayout.class);
    target.tv_reset_tips = Utils.findRequiredViewAsType(source, R.id.tv_reset_tips, "field 'tv_reset_tips'", TextView.class);
    // A required lookup throws, naming the quoted member, when the id is not found under source.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'startsmartAdd'");
    btnNextView = view;
    // The debouncing listener ignores taps that arrive before the main thread has finished the
    // previous one, so a quick double tap calls startsmartAdd once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startsmartAdd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYWLGatwayNetworkSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSSIDView = null;
    target.mPASSView = null;
    target.mRootView = null;
    target.tv_reset_tips = null;

    // btnNextView is kept only so the click listener can be detached here.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
