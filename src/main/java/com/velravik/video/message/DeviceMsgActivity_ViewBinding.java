/*
 * ButterKnife binding for DeviceMsgActivity. The constructor looks up the four annotated views in
 * the given root, assigns them to the activity's fields, and wires the title bar's left button to
 * onClickTitleBack. unbind reverses this by nulling the fields and removing the click listener,
 * and it can run only once.
 */
package com.velravik.video.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.example.administrator.danaleplusdemo.R;

public class DeviceMsgActivity_ViewBinding implements Unbinder {
  private DeviceMsgActivity target;

  private View viewTitlebarLeft;

  @UiThread
  public DeviceMsgActivity_ViewBinding(DeviceMsgActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run, as it
    // does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceMsgActivity_ViewBinding(final DeviceMsgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout_warning_msg, "field 'mSwipeRefreshLayout'", PullRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_warning_msg, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickTitleBack'");
    viewTitlebarLeft = view;
    // The debouncing listener drops a click that arrives too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitleBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceMsgActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mEmptyView = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    // The listener is removed through the saved view, because the activity holds no field for this
    // button.
    viewTitlebarLeft.setOnClickListener(null);
    viewTitlebarLeft = null;
  }
}
