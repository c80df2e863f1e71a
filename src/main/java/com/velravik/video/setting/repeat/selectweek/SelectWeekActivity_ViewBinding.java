/*
 * Binds SelectWeekActivity's views: it looks up the list view into repeatPlanLv and wires the back
 * button to onClickBack through a listener that filters rapid repeat clicks. unbind clears both,
 * so the activity's views can be released, and may run only once.
 */
package com.velravik.video.setting.repeat.selectweek;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class SelectWeekActivity_ViewBinding implements Unbinder {
  private SelectWeekActivity target;

  private View backView;

  @UiThread
  public SelectWeekActivity_ViewBinding(SelectWeekActivity target) {
    // Searches the whole window's decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectWeekActivity_ViewBinding(final SelectWeekActivity target, View source) {
    this.target = target;

    target.repeatPlanLv = Utils.findRequiredViewAsType(source, R.id.repeat_plan_select_lv, "field 'repeatPlanLv'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectWeekActivity target = this.target;
    // A second unbind fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.repeatPlanLv = null;

    // Removing the listener drops its reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
