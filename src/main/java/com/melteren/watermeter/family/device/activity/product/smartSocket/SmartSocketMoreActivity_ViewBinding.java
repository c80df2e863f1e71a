/*
 * Connects SmartSocketMoreActivity to its layout. It fills the three SwitchButton fields and
 * routes clicks from four views to the activity's single onClick, which tells them apart by view
 * id. It keeps the clicked views so unbind can remove their listeners and clear the fields.
 */
package com.melteren.watermeter.family.device.activity.product.smartSocket;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.switchbutton.SwitchButton;

public class SmartSocketMoreActivity_ViewBinding implements Unbinder {
  private SmartSocketMoreActivity target;

  /**
   * Held only so unbind can detach the listeners it set.
   */
  private View memoryView;
  private View protectView;
  private View closeView;
  private View changeIconView;

  @UiThread
  public SmartSocketMoreActivity_ViewBinding(SmartSocketMoreActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartSocketMoreActivity_ViewBinding(final SmartSocketMoreActivity target, View source) {
    this.target = target;

    View view;
    target.swBtnMemory = Utils.findRequiredViewAsType(source, R.id.swBtnMemory, "field 'swBtnMemory'", SwitchButton.class);
    target.swBtnProtect = Utils.findRequiredViewAsType(source, R.id.swBtnProtect, "field 'swBtnProtect'", SwitchButton.class);
    target.swBtnClose = Utils.findRequiredViewAsType(source, R.id.swBtnClose, "field 'swBtnClose'", SwitchButton.class);
    // All four clickable views share the same target.onClick. A debouncing listener ignores rapid
    // repeat taps, which keeps one quick double tap from sending two updates.
    view = Utils.findRequiredView(source, R.id.rlMemory, "method 'onClick'");
    memoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlProtect, "method 'onClick'");
    protectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlClose, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChangeIcon, "method 'onClick'");
    changeIconView = view;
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
    SmartSocketMoreActivity target = this.target;
    // target is nulled by the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields on the activity are cleared here; the click views are held by this binding
    // and detached below.
    target.swBtnMemory = null;
    target.swBtnProtect = null;
    target.swBtnClose = null;

    memoryView.setOnClickListener(null);
    memoryView = null;
    protectView.setOnClickListener(null);
    protectView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    changeIconView.setOnClickListener(null);
    changeIconView = null;
  }
}
