/*
 * Wires ForgotPasswordActivity to its layout. It looks up every annotated view by id, assigns it
 * to the matching field, and attaches click listeners that call commit, selectCountry and
 * returnToLogin. The three clickable views are also kept in this object so unbind can detach their
 * listeners and clear every field. Utils.findRequiredView and findRequiredViewAsType throw when a
 * view is missing or has another type; the quoted string names the field or method in that error.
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

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ForgotPasswordActivity target;

  private View commitView;

  private View countryLayoutView;

  private View returnLoginView;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // Uses the window's decor view as the search root, so it only finds the views after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;

    target.forgotPwdLayout = Utils.findRequiredViewAsType(source, R.id.activity_forgotpwd, "field 'forgotPwdLayout'", RelativeLayout.class);

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);

    target.edtLayout = Utils.findRequiredViewAsType(source, R.id.edt_layout, "field 'edtLayout'", RelativeLayout.class);

    target.edtForgotAcc = Utils.findRequiredViewAsType(source, R.id.edt_forgot_account, "field 'edtForgotAcc'", AutoCompleteTextView.class);

    // The commit button is looked up once as a plain View because it serves both as the btnCommit
    // field and as the click source.
    view = Utils.findRequiredView(source, R.id.commit, "field 'btnCommit' and method 'commit'");
    target.btnCommit = Utils.castView(view, R.id.commit, "field 'btnCommit'", Button.class);
    // Kept so unbind can remove the listener; the activity's field is nulled before that happens.
    commitView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one call, so commit is not
    // fired twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
      }
    });

    view = Utils.findRequiredView(source, R.id.country_layout, "field 'countryLayout' and method 'selectCountry'");
    // The country row is both a bound field, which showCountryCode and hideCountry toggle, and the
    // click target that opens the country picker.
    target.countryLayout = Utils.castView(view, R.id.country_layout, "field 'countryLayout'", RelativeLayout.class);
    countryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCountry();
      }
    });

    target.tvphoneCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvphoneCode'", TextView.class);

    target.imgCountryFlag = Utils.findRequiredViewAsType(source, R.id.img_country_flag, "field 'imgCountryFlag'", ImageView.class);

    target.illegalLayout = Utils.findRequiredViewAsType(source, R.id.ilegal_layout, "field 'illegalLayout'", RelativeLayout.class);

    // The Back-to-login button only calls returnToLogin, which finishes the activity.
    view = Utils.findRequiredView(source, R.id.return_tologin, "field 'returnLoginLayout' and method 'returnToLogin'");
    target.returnLoginLayout = Utils.castView(view, R.id.return_tologin, "field 'returnLoginLayout'", Button.class);
    returnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.returnToLogin();
      }
    });

    target.tvIllegal = Utils.findRequiredViewAsType(source, R.id.tv_illegal, "field 'tvIllegal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // Unbinding twice throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above catches any later call.
    this.target = null;

    target.forgotPwdLayout = null;
    target.tvTitle = null;
    target.edtLayout = null;
    target.edtForgotAcc = null;
    target.btnCommit = null;
    target.countryLayout = null;
    target.tvphoneCode = null;
    target.imgCountryFlag = null;
    target.illegalLayout = null;
    target.returnLoginLayout = null;
    target.tvIllegal = null;

    // Listeners are removed after the fields are nulled; the saved View references let this work
    // even though the activity's fields are already gone.
    commitView.setOnClickListener(null);
    commitView = null;
    countryLayoutView.setOnClickListener(null);
    countryLayoutView = null;
    returnLoginView.setOnClickListener(null);
    returnLoginView = null;
  }
}
