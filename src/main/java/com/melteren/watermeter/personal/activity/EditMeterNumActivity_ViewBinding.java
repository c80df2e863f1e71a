/*
 * Connects EditMeterNumActivity's text field and two buttons to their views. Both button clicks go
 * to the activity's single onClick, which tells them apart by view id. Views are looked up under a
 * root view, which by default is the window's decor view, and a missing required view makes the
 * lookup throw. unbind undoes this only once: it clears the activity's fields and the button
 * listeners, and a second call throws.
 */
package com.melteren.watermeter.personal.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class EditMeterNumActivity_ViewBinding implements Unbinder {
  private EditMeterNumActivity target;

  /**
   * Kept so that unbind can detach the click listener after the activity's field has been cleared.
   */
  private View viewBtnComplete;

  private View viewBtnScan;

  @UiThread
  public EditMeterNumActivity_ViewBinding(EditMeterNumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditMeterNumActivity_ViewBinding(final EditMeterNumActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    viewBtnComplete = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another, so a double tap
    // starts one scan or one completion.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnScan, "field 'btnScan' and method 'onClick'");
    target.btnScan = Utils.castView(view, R.id.btnScan, "field 'btnScan'", Button.class);
    viewBtnScan = view;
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
    // A local copy keeps the target usable while this.target is nulled, which marks the binding as
    // released.
    EditMeterNumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.btnComplete = null;
    target.btnScan = null;

    viewBtnComplete.setOnClickListener(null);
    viewBtnComplete = null;
    viewBtnScan.setOnClickListener(null);
    viewBtnScan = null;
  }
}
