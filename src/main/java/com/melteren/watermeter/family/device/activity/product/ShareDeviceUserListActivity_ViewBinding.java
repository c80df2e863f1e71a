/*
 * Connects the user-list screen's views to its activity: the constructor finds four views by id
 * for the activity's fields and sends taps on btn_add to onClick. unbind clears those fields and
 * the listener, and it may run only once.
 */
package com.melteren.watermeter.family.device.activity.product;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class ShareDeviceUserListActivity_ViewBinding implements Unbinder {
  private ShareDeviceUserListActivity target;

  private View btnAddView;

  @UiThread
  public ShareDeviceUserListActivity_ViewBinding(ShareDeviceUserListActivity target) {
    // Searches from the decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDeviceUserListActivity_ViewBinding(final ShareDeviceUserListActivity target,
      View source) {
    this.target = target;

    // Any missing id throws IllegalStateException with the quoted field name.
    target.diver = Utils.findRequiredView(source, R.id.diver, "field 'diver'");
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    btnAddView = view;
    // The debounced listener keeps a reference to target until unbind removes it.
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
    ShareDeviceUserListActivity target = this.target;
    // A second unbind call throws here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.diver = null;
    target.ll_empty = null;
    target.ll_list = null;
    target.recyclerview = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
