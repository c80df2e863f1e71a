/*
 * Connects SettingActivity's annotated fields and click methods to the views under a root view.
 * The constructor looks up each required view by id, casts it where a typed field needs that,
 * stores it into the activity's package-private fields, and attaches debouncing listeners that
 * call the matching handler. unbind undoes all of this once, clearing the fields and removing the
 * listeners. ButterKnife.bind in SettingActivity.onCreate creates this object, so that call must
 * come after setContentView for the ids to exist.
 */
package com.velravik.video.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value marks the bindings as already cleared.
   */
  private SettingActivity target;

  /**
   * The clickable views are kept, one per handler, only so that unbind can remove their listeners.
   */
  private View securityView;

  private View backView;

  private View deleteView;

  private View nameView;

  private View configureView;

  private View firmwaveView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The one-argument form binds against the window's decor view, which contains the whole
    // activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and puts
    // the field name into the message. A layout that drops any of these ids therefore fails at
    // bind time.
    target.ownerTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_iot_product_owner_tv, "field 'ownerTv'", TextView.class);
    target.deviceIdTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_iot_product_deviceid, "field 'deviceIdTv'", TextView.class);
    target.producerTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_iot_product_producer, "field 'producerTv'", TextView.class);
    target.productTypeTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_iot_product_product_type, "field 'productTypeTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.velravik_socket_title_text, "field 'titleTv'", TextView.class);
    // The security row is both a field and a click target, so one lookup feeds the Button cast and
    // the listener, and castView throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.velravik_ipchub_security_rl, "field 'ipchubSecurityRl' and method 'onClickSecurity'");
    target.ipchubSecurityRl = Utils.castView(view, R.id.velravik_ipchub_security_rl, "field 'ipchubSecurityRl'", Button.class);
    securityView = view;
    // DebouncingOnClickListener ignores a click that arrives before the reset posted by the
    // previous click has run, so a quick double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures target, which is why unbind has to remove it.
        target.onClickSecurity();
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_iot_device_name, "field 'nameTv'", TextView.class);
    target.firmwaveVersionTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_iot_firmwave_tv, "field 'firmwaveVersionTv'", TextView.class);
    // Taken as a plain View with no cast, so any view type in the layout is accepted.
    target.needUpdateView = Utils.findRequiredView(source, R.id.velravik_setting_iot_need_update_tv, "field 'needUpdateView'");
    // Back, delete, name, configure and firmware are click-only: the activity keeps no field for
    // them, and only this class holds them.
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_iot_delete_btn, "method 'onClickDelete'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_iot_name_rl, "method 'onClickName'");
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_iot_configure_rl, "method 'onClickConfigure'");
    configureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConfigure();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_iot_firmwave_rl, "method 'onClickUpdate'");
    firmwaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUpdate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call throws instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the check above catches any later call.
    this.target = null;

    target.ownerTv = null;
    target.deviceIdTv = null;
    target.producerTv = null;
    target.productTypeTv = null;
    target.titleTv = null;
    target.ipchubSecurityRl = null;
    target.nameTv = null;
    target.firmwaveVersionTv = null;
    target.needUpdateView = null;

    // Removing the listeners drops the views' references to the activity that the listener classes
    // hold through target.
    securityView.setOnClickListener(null);
    securityView = null;
    backView.setOnClickListener(null);
    backView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    configureView.setOnClickListener(null);
    configureView = null;
    firmwaveView.setOnClickListener(null);
    firmwaveView = null;
  }
}
