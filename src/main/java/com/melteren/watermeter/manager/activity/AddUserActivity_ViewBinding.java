/*
 * Connects the AddUserActivity layout to the activity. For nine views it looks each one up by id,
 * stores it as a TextView in the activity's matching field, and sends its clicks to the activity's
 * single onClick(View) handler. Every lookup is required, so the layout must already be in the
 * view tree when the constructor runs. unbind undoes the work by clearing the activity's fields
 * and removing each listener, and it can run only once per binding.
 */
package com.melteren.watermeter.manager.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class AddUserActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null so that a second unbind call is detected.
   */
  private AddUserActivity target;

  /**
   * Each of these view fields keeps the bound view itself, so unbind can remove its listener after
   * the activity's field has been cleared.
   */
  private View viewTvArea;

  private View viewTvUserName;

  private View viewTvUserNumber;

  private View viewTvUserAddress;

  private View viewTvUserPhone;

  private View viewTvCardId;

  private View viewTvPrice;

  private View viewTvRecord;

  private View viewTvRecharge;

  @UiThread
  public AddUserActivity_ViewBinding(AddUserActivity target) {
    // Searches from the window's decor view, which covers the whole content hierarchy, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddUserActivity_ViewBinding(final AddUserActivity target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.tvArea is absent, and the description text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onClick'");
    // castView throws if the found view is not a TextView.
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    viewTvArea = view;
    // The debouncing listener ignores further clicks on any debounced view until the main loop
    // runs again, so a double tap reaches onClick once. All nine views share that one handler,
    // which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUserName, "field 'tvUserName' and method 'onClick'");
    target.tvUserName = Utils.castView(view, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    viewTvUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUserNumber, "field 'tvUserNumber' and method 'onClick'");
    target.tvUserNumber = Utils.castView(view, R.id.tvUserNumber, "field 'tvUserNumber'", TextView.class);
    viewTvUserNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUserAddress, "field 'tvUserAddress' and method 'onClick'");
    target.tvUserAddress = Utils.castView(view, R.id.tvUserAddress, "field 'tvUserAddress'", TextView.class);
    viewTvUserAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUserPhone, "field 'tvUserPhone' and method 'onClick'");
    target.tvUserPhone = Utils.castView(view, R.id.tvUserPhone, "field 'tvUserPhone'", TextView.class);
    viewTvUserPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCardId, "field 'tvCardId' and method 'onClick'");
    target.tvCardId = Utils.castView(view, R.id.tvCardId, "field 'tvCardId'", TextView.class);
    viewTvCardId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrice, "field 'tvPrice' and method 'onClick'");
    target.tvPrice = Utils.castView(view, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    viewTvPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRecord, "field 'tvRecord' and method 'onClick'");
    target.tvRecord = Utils.castView(view, R.id.tvRecord, "field 'tvRecord'", TextView.class);
    viewTvRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRecharge, "field 'tvRecharge' and method 'onClick'");
    target.tvRecharge = Utils.castView(view, R.id.tvRecharge, "field 'tvRecharge'", TextView.class);
    viewTvRecharge = view;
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
    AddUserActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that this binding drops its reference to the activity.
    this.target = null;

    // After these lines the activity holds no bound views, and any later read of these fields sees
    // null.
    target.tvArea = null;
    target.tvUserName = null;
    target.tvUserNumber = null;
    target.tvUserAddress = null;
    target.tvUserPhone = null;
    target.tvCardId = null;
    target.tvPrice = null;
    target.tvRecord = null;
    target.tvRecharge = null;

    // Listeners are removed through the kept view references because the activity's fields are
    // already null at this point.
    viewTvArea.setOnClickListener(null);
    viewTvArea = null;
    viewTvUserName.setOnClickListener(null);
    viewTvUserName = null;
    viewTvUserNumber.setOnClickListener(null);
    viewTvUserNumber = null;
    viewTvUserAddress.setOnClickListener(null);
    viewTvUserAddress = null;
    viewTvUserPhone.setOnClickListener(null);
    viewTvUserPhone = null;
    viewTvCardId.setOnClickListener(null);
    viewTvCardId = null;
    viewTvPrice.setOnClickListener(null);
    viewTvPrice = null;
    viewTvRecord.setOnClickListener(null);
    viewTvRecord = null;
    viewTvRecharge.setOnClickListener(null);
    viewTvRecharge = null;
  }
}
