/*
 * Binds a RemoteCardAuthFragment to its layout. The constructor finds each required view by id and
 * assigns it to the fragment's annotated fields. It also routes clicks from the start-time row,
 * the end-time row and the authorise button to the fragment's onClick. unbind then nulls those
 * fields and detaches the three listeners; it must follow the constructor exactly once, because a
 * second call throws.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RemoteCardAuthFragment_ViewBinding implements Unbinder {
  private RemoteCardAuthFragment target;

  /**
   * The three view references exist only so unbind can remove the listeners set in the
   * constructor.
   */
  private View rlStartTimeView;

  private View rlEndTimeView;

  private View btnAuthorisationView;

  @UiThread
  public RemoteCardAuthFragment_ViewBinding(final RemoteCardAuthFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is absent from the layout or
    // the view has a different class.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.ivRightArrowStartTime = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow_start_time, "field 'ivRightArrowStartTime'", ImageView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    // The description names both the field and the method because this one view is stored in
    // rlStartTime and also carries a click listener.
    view = Utils.findRequiredView(source, R.id.rl_start_time, "field 'rlStartTime' and method 'onClick'");
    target.rlStartTime = Utils.castView(view, R.id.rl_start_time, "field 'rlStartTime'", RelativeLayout.class);
    rlStartTimeView = view;
    // Debouncing ignores rapid repeat taps on the row. The view is passed to onClick, which
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivRightArrowEndTime = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow_end_time, "field 'ivRightArrowEndTime'", ImageView.class);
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
    // Both radio buttons are bound because the fragment reads rbCard's checked state to choose the
    // cardType it sends.
    target.rbCard = Utils.findRequiredViewAsType(source, R.id.rbCard, "field 'rbCard'", RadioButton.class);
    target.rbIdCard = Utils.findRequiredViewAsType(source, R.id.rbIdCard, "field 'rbIdCard'", RadioButton.class);
    // The authorise button is both stored in a field and given a debounced listener that forwards
    // to onClick.
    view = Utils.findRequiredView(source, R.id.btn_authorisation, "field 'btnAuthorisation' and method 'onClick'");
    target.btnAuthorisation = Utils.castView(view, R.id.btn_authorisation, "field 'btnAuthorisation'", Button.class);
    btnAuthorisationView = view;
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
    RemoteCardAuthFragment target = this.target;
    // target is cleared before the fields, so a repeated call always reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.ivRightArrowStartTime = null;
    target.tvStartTime = null;
    target.rlStartTime = null;
    target.ivRightArrowEndTime = null;
    target.tvEndTime = null;
    target.rlEndTime = null;
    target.rbCard = null;
    target.rbIdCard = null;
    target.btnAuthorisation = null;

    // Detaching the listeners drops their hold on the fragment once its views are gone.
    rlStartTimeView.setOnClickListener(null);
    rlStartTimeView = null;
    rlEndTimeView.setOnClickListener(null);
    rlEndTimeView = null;
    btnAuthorisationView.setOnClickListener(null);
    btnAuthorisationView = null;
  }
}
