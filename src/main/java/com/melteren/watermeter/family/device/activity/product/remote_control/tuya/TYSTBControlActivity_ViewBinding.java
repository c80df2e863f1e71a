/*
 * Connects the remote control activity to its layout: it finds the round menu and the mute box and
 * attaches click listeners that pass eight buttons to the activity's onClick. The constructor does
 * all the lookups and wiring, and unbind undoes them, so unbind must run after construction and
 * only once. The eight view fields exist only so unbind can detach their listeners.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.tuya;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.RoundMenuView;

/**
 * The target is kept only until unbind, which also serves as the flag that binding is still
 * active.
 */
public class TYSTBControlActivity_ViewBinding implements Unbinder {
  private TYSTBControlActivity target;

  private View view2131297076;

  private View view2131297056;

  private View view2131297006;

  private View view2131297007;

  private View view2131296835;

  private View view2131296890;

  private View view2131296836;

  private View view2131296891;

  @UiThread
  public TYSTBControlActivity_ViewBinding(TYSTBControlActivity target) {
    // With only the activity given, its window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TYSTBControlActivity_ViewBinding(final TYSTBControlActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception naming the field if the layout lacks the id or it
    // has another type.
    target.roundMenuView = Utils.findRequiredViewAsType(source, R.id.menu_round, "field 'roundMenuView'", RoundMenuView.class);
    target.mMuteView = Utils.findRequiredViewAsType(source, R.id.iv_mute, "field 'mMuteView'", CheckBox.class);
    // Each clickable view is stored in its own field before the listener is attached, so unbind
    // can reach it later.
    view = Utils.findRequiredView(source, R.id.ll_power, "method 'onClick'");
    view2131297076 = view;
    // Debouncing listeners drop a rapid second tap before it reaches the activity, limiting
    // duplicate key sends.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_menu, "method 'onClick'");
    view2131297056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view2131297006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back_watch, "method 'onClick'");
    view2131297007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    view2131296835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_minus, "method 'onClick'");
    view2131296890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_channel, "method 'onClick'");
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_minus_channel, "method 'onClick'");
    view2131296891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TYSTBControlActivity target = this.target;
    // A second unbind call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roundMenuView = null;
    target.mMuteView = null;

    // Listeners are detached and references dropped so the views no longer hold the old activity
    // after unbinding.
    view2131297076.setOnClickListener(null);
    view2131297076 = null;
    view2131297056.setOnClickListener(null);
    view2131297056 = null;
    view2131297006.setOnClickListener(null);
    view2131297006 = null;
    view2131297007.setOnClickListener(null);
    view2131297007 = null;
    view2131296835.setOnClickListener(null);
    view2131296835 = null;
    view2131296890.setOnClickListener(null);
    view2131296890 = null;
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131296891.setOnClickListener(null);
    view2131296891 = null;
  }
}
