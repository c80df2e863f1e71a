/*
 * Connects BeamLoginActivity's annotated fields and handlers to its layout, and later disconnects
 * them. The constructor looks up each view under a root view and assigns it to the activity field.
 * For views with handlers it also keeps a private reference and attaches a listener that forwards
 * to onClick or onFocusChange. unbind nulls the activity fields, removes those listeners and drops
 * the references; each binding can be unbound once.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BeamLoginActivity_ViewBinding implements Unbinder {
  private BeamLoginActivity target;

  /**
   * Views that carry listeners, kept so unbind can remove exactly those listeners; plain views
   * such as imgUser need no entry here.
   */
  private View registerView;

  private View userView;

  private View forgetPwdView;

  private View pwdView;

  private View loginView;

  private View weChatView;

  private View qqView;

  private View twitterView;

  /**
   * Uses the window's decor view as the lookup root, so the layout must already be set.
   */
  @UiThread
  public BeamLoginActivity_ViewBinding(BeamLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeamLoginActivity_ViewBinding(final BeamLoginActivity activity, View source) {
    target = activity;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view is not the declared type; the quoted text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    activity.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    registerView = view;
    // DebouncingOnClickListener ignores further bound clicks until the main thread runs its posted
    // reset, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    activity.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_user, "field 'etUser' and method 'onFocusChange'");
    activity.etUser = Utils.castView(view, R.id.et_user, "field 'etUser'", EditText.class);
    userView = view;
    // Focus changes on both text fields go to the same activity method, which tells them apart by
    // view id.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        activity.onFocusChange(p0, p1);
      }
    });
    // The underline views are looked up without a type check, because any View can take a
    // background colour.
    activity.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    activity.imgPwd = Utils.findRequiredViewAsType(source, R.id.img_pwd, "field 'imgPwd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_forgetPwd, "field 'tvForgetPwd' and method 'onClick'");
    activity.tvForgetPwd = Utils.castView(view, R.id.tv_forgetPwd, "field 'tvForgetPwd'", TextView.class);
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_pwd, "field 'etPwd' and method 'onFocusChange'");
    activity.etPwd = Utils.castView(view, R.id.et_pwd, "field 'etPwd'", EditText.class);
    pwdView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        activity.onFocusChange(p0, p1);
      }
    });
    activity.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    activity.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weChat, "field 'tvWeChat' and method 'onClick'");
    activity.tvWeChat = Utils.castView(view, R.id.tv_weChat, "field 'tvWeChat'", TextView.class);
    weChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "field 'tvQq' and method 'onClick'");
    activity.tvQq = Utils.castView(view, R.id.tv_qq, "field 'tvQq'", TextView.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_twitter, "field 'tvTwitter' and method 'onClick'");
    activity.tvTwitter = Utils.castView(view, R.id.tv_twitter, "field 'tvTwitter'", TextView.class);
    twitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BeamLoginActivity target = this.target;
    // target also acts as the bound flag: it is cleared first, so a second unbind throws instead
    // of touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the views be garbage-collected even if the activity
    // object outlives its layout.
    target.tvRegister = null;
    target.imgUser = null;
    target.etUser = null;
    target.v1 = null;
    target.imgPwd = null;
    target.tvForgetPwd = null;
    target.etPwd = null;
    target.v2 = null;
    target.btnLogin = null;
    target.tvWeChat = null;
    target.tvQq = null;
    target.tvTwitter = null;

    // Removing the listeners from the kept views stops them holding the activity through the
    // forwarding listeners.
    registerView.setOnClickListener(null);
    registerView = null;
    userView.setOnFocusChangeListener(null);
    userView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    pwdView.setOnFocusChangeListener(null);
    pwdView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    weChatView.setOnClickListener(null);
    weChatView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    twitterView.setOnClickListener(null);
    twitterView = null;
  }
}
