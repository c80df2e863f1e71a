/*
 * Links MyWalletActivity's two display fields and three clickable labels to views under a root
 * view, which by default is the window's decor view. Each label's click goes to the activity's
 * single onClick, which picks the next screen by view id. A missing required view makes the lookup
 * throw. unbind undoes this only once, clearing the five fields and the three listeners; calling
 * it again throws.
 */
package com.melteren.watermeter.personal.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * The three label views are kept here so that unbind can remove their listeners.
   */
  private View viewRechargeRecord;

  private View viewConsume;

  private View viewRecharge;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // The tv_money view goes into tvMonkey, which receives the formatted balance.
    target.tvMonkey = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMonkey'", TextView.class);
    // tvUnit is bound as a field only and has no click handler.
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rechargeRecord, "field 'tvRechargeRecord' and method 'onClick'");
    target.tvRechargeRecord = Utils.castView(view, R.id.tv_rechargeRecord, "field 'tvRechargeRecord'", TextView.class);
    viewRechargeRecord = view;
    // Debouncing ignores a click that follows another too soon, so a fast double tap opens the
    // next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_consume, "field 'tvConsume' and method 'onClick'");
    target.tvConsume = Utils.castView(view, R.id.tv_consume, "field 'tvConsume'", TextView.class);
    viewConsume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onClick'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    viewRecharge = view;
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
    MyWalletActivity target = this.target;
    // The null check makes unbind single-use; the target is then cleared so a second call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonkey = null;
    target.tvUnit = null;
    target.tvRechargeRecord = null;
    target.tvConsume = null;
    target.tvRecharge = null;

    // The listeners are removed so the views stop calling into the released activity.
    viewRechargeRecord.setOnClickListener(null);
    viewRechargeRecord = null;
    viewConsume.setOnClickListener(null);
    viewConsume = null;
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
  }
}
