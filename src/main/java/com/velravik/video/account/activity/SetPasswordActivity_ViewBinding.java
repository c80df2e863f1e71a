/*
 * Connects SetPasswordActivity's eight view fields and its two click handlers to views in a root
 * view, and clears them again in unbind. Each required lookup fails fast if the id is missing or
 * the view has the wrong type. The commit and return buttons are each found once and serve as both
 * a field and a click target, with their references kept in commitView and returnToLoginView so
 * unbind can detach the listeners. After unbind the target is null, and a second call throws.
 */
package com.velravik.video.account.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  private View commitView;

  private View returnToLoginView;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // Lookups use the activity window's decor view as their root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.setPwdLayout = Utils.findRequiredViewAsType(source, R.id.activity_setpwd, "field 'setPwdLayout'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.edtLayout = Utils.findRequiredViewAsType(source, R.id.edt_layout, "field 'edtLayout'", RelativeLayout.class);
    target.edtSetpwd = Utils.findRequiredViewAsType(source, R.id.edt_set_pwd, "field 'edtSetpwd'", AutoCompleteTextView.class);
    target.illegalLayout = Utils.findRequiredViewAsType(source, R.id.ilegal_layout, "field 'illegalLayout'", RelativeLayout.class);
    // A single lookup supplies both the field and the click target; castView then checks that the
    // view is a Button.
    view = Utils.findRequiredView(source, R.id.commit, "field 'btnCommit' and method 'commit'");
    target.btnCommit = Utils.castView(view, R.id.commit, "field 'btnCommit'", Button.class);
    commitView = view;
    // Debouncing stops fast repeated taps from calling commit more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    view = Utils.findRequiredView(source, R.id.return_tologin, "field 'returnLoginLayout' and method 'returnToLogin'");
    target.returnLoginLayout = Utils.castView(view, R.id.return_tologin, "field 'returnLoginLayout'", Button.class);
    returnToLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnToLogin();
      }
    });
    // This lookup comes after the click wiring but still runs in the constructor, so every field
    // is set once construction finishes.
    target.tvIllegal = Utils.findRequiredViewAsType(source, R.id.tv_illegal, "field 'tvIllegal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setPwdLayout = null;
    target.tvTitle = null;
    target.edtLayout = null;
    target.edtSetpwd = null;
    target.illegalLayout = null;
    target.btnCommit = null;
    target.returnLoginLayout = null;
    target.tvIllegal = null;

    // Detaching both listeners releases their references to the activity, which the field nulling
    // alone would leave in place.
    commitView.setOnClickListener(null);
    commitView = null;
    returnToLoginView.setOnClickListener(null);
    returnToLoginView = null;
  }
}
