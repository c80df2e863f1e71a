/*
 * Connects an AuthTimeLimitFragment to its inflated layout. The constructor looks up each required
 * view by id and stores it in the fragment's fields. It also wires the start-time row, the
 * end-time row and the password-generation button so that a click on any of them reaches the
 * fragment's single onClick. unbind reverses this by clearing the fragment's view fields and
 * detaching the three listeners, and it may run only once per binding.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class AuthTimeLimitFragment_ViewBinding implements Unbinder {
  private AuthTimeLimitFragment target;

  /**
   * Kept only so unbind can detach this row's click listener; the same view is also stored in the
   * fragment's rlStartTime field.
   */
  private View rlStartTimeView;

  private View rlEndTimeView;

  /**
   * The password-generation view is bound for its click alone, so this is the only reference to
   * it.
   */
  private View tvGenPwdView;

  @UiThread
  public AuthTimeLimitFragment_ViewBinding(final AuthTimeLimitFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the layout lacks this id or
    // the view has another class, so the layout and the fields must stay in step.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.ivRightArrowStartTime = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow_start_time, "field 'ivRightArrowStartTime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_start_time, "field 'rlStartTime' and method 'onClick'");
    target.rlStartTime = Utils.castView(view, R.id.rl_start_time, "field 'rlStartTime'", RelativeLayout.class);
    rlStartTimeView = view;
    // The debouncing listener drops rapid repeat taps. All three listeners pass the clicked view
    // on, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_end_time, "field 'rlEndTime' and method 'onClick'");
    target.rlEndTime = Utils.castView(view, R.id.rl_end_time, "field 'rlEndTime'", RelativeLayout.class);
    rlEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etLockPwd = Utils.findRequiredViewAsType(source, R.id.etLockPwd, "field 'etLockPwd'", EditText.class);
    target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tvPwd, "field 'tvPwd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvGenPwd, "method 'onClick'");
    tvGenPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthTimeLimitFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tvStartTime = null;
    target.ivRightArrowStartTime = null;
    target.rlStartTime = null;
    target.tvEndTime = null;
    target.rlEndTime = null;
    target.etLockPwd = null;
    target.tvPwd = null;

    // The listeners reach the fragment through target, so they are removed here to drop that
    // reference along with the views.
    rlStartTimeView.setOnClickListener(null);
    rlStartTimeView = null;
    rlEndTimeView.setOnClickListener(null);
    rlEndTimeView = null;
    tvGenPwdView.setOnClickListener(null);
    tvGenPwdView = null;
  }
}
