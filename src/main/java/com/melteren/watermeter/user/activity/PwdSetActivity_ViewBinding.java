/*
 * Connects PwdSetActivity's fields to its layout and forwards two kinds of events: checked changes
 * on cb_control go to OnCheckedChangeListener, and clicks on btn_complete go to onClick. Views are
 * looked up under the given root. The two views that carry listeners are also kept here, so unbind
 * can remove those listeners after it clears the activity's fields.
 */
package com.melteren.watermeter.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class PwdSetActivity_ViewBinding implements Unbinder {
  private PwdSetActivity activity;

  private View cbControlView;

  private View btnCompleteView;

  /**
   * Uses the decor view as the root, so setContentView must come first, as PwdSetActivity.onCreate
   * does.
   */
  @UiThread
  public PwdSetActivity_ViewBinding(PwdSetActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PwdSetActivity_ViewBinding(final PwdSetActivity activity, View source) {
    this.activity = activity;

    View view;
    // Every lookup is required: a missing or wrongly typed view throws IllegalStateException,
    // including the title views the activity marks as unused.
    activity.imgLeft = Utils.findRequiredViewAsType(source, R.id.imgLeft, "field 'imgLeft'", ImageView.class);
    activity.baseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'baseTitle'", TextView.class);
    activity.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_control, "field 'cbControl' and method 'OnCheckedChangeListener'");
    activity.cbControl = Utils.castView(view, R.id.cb_control, "field 'cbControl'", CheckBox.class);
    cbControlView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        activity.OnCheckedChangeListener(p0, p1);
      }
    });
    activity.etPwdSet = Utils.findRequiredViewAsType(source, R.id.et_pwdSet, "field 'etPwdSet'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onClick'");
    activity.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    btnCompleteView = view;
    // Repeat taps that arrive before the debouncer re-enables itself are dropped, which limits
    // duplicate requests sent from onClick.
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
    // Clearing the activity reference first makes any second unbind throw.
    PwdSetActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.imgLeft = null;
    activity.baseTitle = null;
    activity.tvRight = null;
    activity.cbControl = null;
    activity.etPwdSet = null;
    activity.btnComplete = null;

    ((CompoundButton) cbControlView).setOnCheckedChangeListener(null);
    cbControlView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
  }
}
