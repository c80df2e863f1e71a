/*
 * Wires InputVerifycodeActivity to its layout. It assigns each annotated view field by id and
 * attaches click listeners that call commit and returnToLogin. Those two views are kept here so
 * unbind can detach their listeners and null every field. btnResend is bound only as a field; its
 * click listener is set and cleared by the activity, so unbind leaves it alone.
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

public class InputVerifycodeActivity_ViewBinding implements Unbinder {
  private InputVerifycodeActivity target;

  private View commitView;

  private View returnLoginView;

  @UiThread
  public InputVerifycodeActivity_ViewBinding(InputVerifycodeActivity target) {
    // The decor view is the search root, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputVerifycodeActivity_ViewBinding(final InputVerifycodeActivity target, View source) {
    this.target = target;

    View view;

    target.inputcodeLayout = Utils.findRequiredViewAsType(source, R.id.activity_inputcode, "field 'inputcodeLayout'", RelativeLayout.class);

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);

    target.edtLayout = Utils.findRequiredViewAsType(source, R.id.edt_layout, "field 'edtLayout'", RelativeLayout.class);

    target.tvAcc = Utils.findRequiredViewAsType(source, R.id.tv_sent_acc, "field 'tvAcc'", TextView.class);

    target.edtVerifycode = Utils.findRequiredViewAsType(source, R.id.edt_enter_code, "field 'edtVerifycode'", AutoCompleteTextView.class);

    target.btnResend = Utils.findRequiredViewAsType(source, R.id.btn_resend, "field 'btnResend'", Button.class);

    // The commit button is found once and used for both the btnCommit field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.commit, "field 'btnCommit' and method 'commit'");
    target.btnCommit = Utils.castView(view, R.id.commit, "field 'btnCommit'", Button.class);
    commitView = view;
    // Debounced so a quick double tap does not submit the same code twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
      }
    });

    // The Back-to-login button's listener calls returnToLogin, which opens the login screen and
    // finishes.
    view = Utils.findRequiredView(source, R.id.return_tologin, "field 'returnLoginLayout' and method 'returnToLogin'");
    target.returnLoginLayout = Utils.castView(view, R.id.return_tologin, "field 'returnLoginLayout'", Button.class);
    returnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.returnToLogin();
      }
    });

    target.illegalLayout = Utils.findRequiredViewAsType(source, R.id.ilegal_layout, "field 'illegalLayout'", RelativeLayout.class);

    target.tvIllegal = Utils.findRequiredViewAsType(source, R.id.tv_illegal, "field 'tvIllegal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputVerifycodeActivity target = this.target;
    // A second unbind throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputcodeLayout = null;
    target.tvTitle = null;
    target.edtLayout = null;
    target.tvAcc = null;
    target.edtVerifycode = null;
    target.btnResend = null;
    target.btnCommit = null;
    target.returnLoginLayout = null;
    target.illegalLayout = null;
    target.tvIllegal = null;

    // Listeners are detached after the fields are nulled; the saved View references make this
    // possible.
    commitView.setOnClickListener(null);
    commitView = null;
    returnLoginView.setOnClickListener(null);
    returnLoginView = null;
  }
}
