/*
 * Connects LoginActivity's fields to the views of its layout and routes clicks on four of those
 * views to the activity's handler methods. unbind undoes all of it. The constructor looks up each
 * view by id under a root view, stores it in the matching activity field and keeps its own
 * reference to each clickable view. unbind may run once: it clears the activity's fields, then
 * detaches each click listener so that no view keeps the activity reachable.
 */
package com.velravik.video.account.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so that unbind can remove the listeners set on these views.
   */
  private View countryLayoutClick;
  private View commitClick;
  private View forgotPwdClick;
  private View createAccClick;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no explicit root, the window's decor view is searched; it holds the whole content of
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field if the id is missing under the root or the view has
    // another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.activity_login, "field 'loginLayout'", RelativeLayout.class);
    target.edtLayout = Utils.findRequiredViewAsType(source, R.id.edt_layout, "field 'edtLayout'", RelativeLayout.class);
    target.edtAcc = Utils.findRequiredViewAsType(source, R.id.edt_enter_account, "field 'edtAcc'", AutoCompleteTextView.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_enter_pwd, "field 'edtPwd'", AutoCompleteTextView.class);
    target.illegalLayout = Utils.findRequiredViewAsType(source, R.id.ilegal_layout, "field 'illegalLayout'", RelativeLayout.class);
    // The view is looked up once and reused: the same object is cast into the field and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.country_layout, "field 'countryLayout' and method 'selectCountry'");
    target.countryLayout = Utils.castView(view, R.id.country_layout, "field 'countryLayout'", RelativeLayout.class);
    countryLayoutClick = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the main thread has run
    // again after the first one. A quick double tap therefore invokes selectCountry once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCountry();
      }
    });
    target.tvphoneCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvphoneCode'", TextView.class);
    target.imgCountryFlag = Utils.findRequiredViewAsType(source, R.id.img_country_flag, "field 'imgCountryFlag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'btnCommit' and method 'commit'");
    target.btnCommit = Utils.castView(view, R.id.commit, "field 'btnCommit'", Button.class);
    commitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgotpwd, "field 'tvForgotPwd' and method 'onClickForgotPwd'");
    target.tvForgotPwd = Utils.castView(view, R.id.tv_forgotpwd, "field 'tvForgotPwd'", Button.class);
    forgotPwdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgotPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.create_newacc, "field 'createAccLayout' and method 'onClickCreateAcc'");
    target.createAccLayout = Utils.castView(view, R.id.create_newacc, "field 'createAccLayout'", Button.class);
    createAccClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCreateAcc();
      }
    });
    target.tvIllegal = Utils.findRequiredViewAsType(source, R.id.tv_illegal, "field 'tvIllegal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call fails instead of passing silently, because the target reference is already
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity holding on to views after unbinding.
    target.tvTitle = null;
    target.loginLayout = null;
    target.edtLayout = null;
    target.edtAcc = null;
    target.edtPwd = null;
    target.illegalLayout = null;
    target.countryLayout = null;
    target.tvphoneCode = null;
    target.imgCountryFlag = null;
    target.btnCommit = null;
    target.tvForgotPwd = null;
    target.createAccLayout = null;
    target.tvIllegal = null;

    // Each listener captures the activity, so it is removed from its view before the stored view
    // reference is dropped.
    countryLayoutClick.setOnClickListener(null);
    countryLayoutClick = null;
    commitClick.setOnClickListener(null);
    commitClick = null;
    forgotPwdClick.setOnClickListener(null);
    forgotPwdClick = null;
    createAccClick.setOnClickListener(null);
    createAccClick = null;
  }
}
