/*
 * Connects LoginActivity's fields to the views of its layout and routes their events back to the
 * activity. The two-argument constructor looks up each view by id under the given root and casts
 * it into the matching activity field. For eight of those views it also installs a listener: six
 * click views feed activity.onClick, and the two text boxes feed activity.onFocusChange. Each of
 * those eight views is also kept in a private field so unbind can detach its listener later.
 * unbind must be called at most once, after construction, and it reverses both steps.
 */
package com.melteren.watermeter.user.activity;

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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses null here to detect a second
   * call.
   */
  private LoginActivity activity;

  /**
   * Views that received listeners are held apart from the activity's fields, so unbind can still
   * reach them after it has nulled those fields.
   */
  private View tvRegisterView;

  private View etUserView;

  private View tvForgetPwdView;

  private View etPwdView;

  private View btnLoginView;

  private View tvWeChatView;

  private View tvQqView;

  private View tvTwitterView;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set or
   * the required lookups below fail.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity activity, View source) {
    this.activity = activity;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is absent,
    // so a layout without tv_register fails here instead of leaving a null field; castView
    // likewise throws when the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    activity.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the next
    // main-thread pass, so a very fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    // Views with no handler are found and cast in a single call and need no private reference.
    activity.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_user, "field 'etUser' and method 'onFocusChange'");
    activity.etUser = Utils.castView(view, R.id.et_user, "field 'etUser'", EditText.class);
    etUserView = view;
    // Focus changes are forwarded without debouncing, passing the view and whether it gained
    // focus.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        activity.onFocusChange(p0, p1);
      }
    });
    // v1 and v2 stay plain View fields, so no cast is applied.
    activity.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    activity.imgPwd = Utils.findRequiredViewAsType(source, R.id.img_pwd, "field 'imgPwd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_forgetPwd, "field 'tvForgetPwd' and method 'onClick'");
    activity.tvForgetPwd = Utils.castView(view, R.id.tv_forgetPwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_pwd, "field 'etPwd' and method 'onFocusChange'");
    activity.etPwd = Utils.castView(view, R.id.et_pwd, "field 'etPwd'", EditText.class);
    etPwdView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        activity.onFocusChange(p0, p1);
      }
    });
    activity.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    activity.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weChat, "field 'tvWeChat' and method 'onClick'");
    activity.tvWeChat = Utils.castView(view, R.id.tv_weChat, "field 'tvWeChat'", TextView.class);
    tvWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "field 'tvQq' and method 'onClick'");
    activity.tvQq = Utils.castView(view, R.id.tv_qq, "field 'tvQq'", TextView.class);
    tvQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_twitter, "field 'tvTwitter' and method 'onClick'");
    activity.tvTwitter = Utils.castView(view, R.id.tv_twitter, "field 'tvTwitter'", TextView.class);
    tvTwitterView = view;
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
    // Reads and clears the activity reference before doing anything else, so a second unbind
    // throws instead of working on stale views.
    LoginActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Drops the activity's references to its views.
    activity.tvRegister = null;
    activity.imgUser = null;
    activity.etUser = null;
    activity.v1 = null;
    activity.imgPwd = null;
    activity.tvForgetPwd = null;
    activity.etPwd = null;
    activity.v2 = null;
    activity.btnLogin = null;
    activity.tvWeChat = null;
    activity.tvQq = null;
    activity.tvTwitter = null;

    // Each anonymous listener captures the activity, so removing the listeners breaks the link
    // from the views back to it.
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    etUserView.setOnFocusChangeListener(null);
    etUserView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    etPwdView.setOnFocusChangeListener(null);
    etPwdView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvWeChatView.setOnClickListener(null);
    tvWeChatView = null;
    tvQqView.setOnClickListener(null);
    tvQqView = null;
    tvTwitterView.setOnClickListener(null);
    tvTwitterView = null;
  }
}
