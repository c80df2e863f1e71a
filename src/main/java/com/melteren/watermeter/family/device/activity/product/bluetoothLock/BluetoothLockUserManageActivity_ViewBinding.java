/*
 * Binds the swipe-refresh layout and recycler view of the lock user list screen to the activity's
 * fields and nulls them again on unbind, which throws if called a second time.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BluetoothLockUserManageActivity_ViewBinding implements Unbinder {
  private BluetoothLockUserManageActivity target;

  @UiThread
  public BluetoothLockUserManageActivity_ViewBinding(BluetoothLockUserManageActivity target) {
    // Looks views up from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothLockUserManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }

  @UiThread
  public BluetoothLockUserManageActivity_ViewBinding(BluetoothLockUserManageActivity target, View source) {
    this.target = target;

    // Required lookups make a missing id in the layout fail here rather than later as a null
    // field.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvLock, "field 'mRecyclerView'", RecyclerView.class);
  }
}
