/*
 * Binds RegistActivity's fields to views found under a root view and routes clicks on the country
 * block, the commit button and the return button to the matching handlers; unbind reverses this.
 * Each clickable view is also kept here, because unbind must clear its listener after the
 * activity's fields are nulled. Bindings can be cleared only once; a second unbind throws.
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

public class RegistActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated call is detected.
   */
  private RegistActivity target;

  private View countryLayoutClick;
  private View commitClick;
  private View returnLoginClick;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // The decor view covers the whole window, so every id in the content layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field in the message, when the id is absent or the
    // view has a different class. A layout mismatch therefore shows up at bind time.
    target.registLayout = Utils.findRequiredViewAsType(source, R.id.activity_regist, "field 'registLayout'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.edtLayout = Utils.findRequiredViewAsType(source, R.id.edt_layout, "field 'edtLayout'", RelativeLayout.class);
    target.edtCreateAcc = Utils.findRequiredViewAsType(source, R.id.edt_create_account, "field 'edtCreateAcc'", AutoCompleteTextView.class);
    // The description names both the field and the method because this one view serves as both.
    view = Utils.findRequiredView(source, R.id.country_layout, "field 'countryLayout' and method 'selectCountry'");
    target.countryLayout = Utils.castView(view, R.id.country_layout, "field 'countryLayout'", RelativeLayout.class);
    countryLayoutClick = view;
    // Debouncing drops clicks that arrive before the main thread has moved past the first one, so
    // a quick double tap triggers selectCountry only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCountry();
      }
    });
    target.tvphoneCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvphoneCode'", TextView.class);
    target.imgCountryFlag = Utils.findRequiredViewAsType(source, R.id.img_country_flag, "field 'imgCountryFlag'", ImageView.class);
    target.illegalLayout = Utils.findRequiredViewAsType(source, R.id.ilegal_layout, "field 'illegalLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'btnCommit' and method 'commit'");
    target.btnCommit = Utils.castView(view, R.id.commit, "field 'btnCommit'", Button.class);
    commitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    view = Utils.findRequiredView(source, R.id.return_tologin, "field 'returnLoginLayout' and method 'returnToLogin'");
    target.returnLoginLayout = Utils.castView(view, R.id.return_tologin, "field 'returnLoginLayout'", Button.class);
    returnLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnToLogin();
      }
    });
    target.tvIllegal = Utils.findRequiredViewAsType(source, R.id.tv_illegal, "field 'tvIllegal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be collected even while the activity object lives on.
    target.registLayout = null;
    target.tvTitle = null;
    target.edtLayout = null;
    target.edtCreateAcc = null;
    target.countryLayout = null;
    target.tvphoneCode = null;
    target.imgCountryFlag = null;
    target.illegalLayout = null;
    target.btnCommit = null;
    target.returnLoginLayout = null;
    target.tvIllegal = null;

    // The anonymous listeners hold the activity, so each is detached from its view before the view
    // reference is dropped.
    countryLayoutClick.setOnClickListener(null);
    countryLayoutClick = null;
    commitClick.setOnClickListener(null);
    commitClick = null;
    returnLoginClick.setOnClickListener(null);
    returnLoginClick = null;
  }
}
