/*
 * Finds the record list and the swipe-refresh layout by id, assigns them to the activity's fields,
 * and clears both on unbind. The one-argument constructor searches the window's decor view. Each
 * lookup throws if its view is missing or has another type, and a second unbind throws because
 * target is already null.
 */
package com.melteren.watermeter.personal.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RechargeRecordActivity_ViewBinding implements Unbinder {
  private RechargeRecordActivity target;

  @UiThread
  public RechargeRecordActivity_ViewBinding(RechargeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeRecordActivity_ViewBinding(RechargeRecordActivity target, View source) {
    this.target = target;

    // Both ids must exist in activity_recharge_record with these widget types, or binding fails
    // during onCreate.
    target.rvRechargeRecord = Utils.findRequiredViewAsType(source, R.id.rv_rechargeRecord, "field 'rvRechargeRecord'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeRecordActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rvRechargeRecord = null;
    target.swipeRefresh = null;
  }
}
