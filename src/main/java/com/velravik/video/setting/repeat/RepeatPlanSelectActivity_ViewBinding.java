/*
 * Connects RepeatPlanSelectActivity to its layout: the list view is assigned to the activity's
 * field, and the title back view forwards debounced clicks to onClickBack. unbind reverses both
 * and may be called only once.
 */
package com.velravik.video.setting.repeat;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class RepeatPlanSelectActivity_ViewBinding implements Unbinder {
  private RepeatPlanSelectActivity target;

  private View view739;

  @UiThread
  public RepeatPlanSelectActivity_ViewBinding(RepeatPlanSelectActivity target) {
    // Searches from the window's decor view, so the layout must already be set, as onCreate does
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepeatPlanSelectActivity_ViewBinding(final RepeatPlanSelectActivity target, View source) {
    this.target = target;

    View view;
    target.repeatPlanLv = Utils.findRequiredViewAsType(source, R.id.repeat_plan_select_lv, "field 'repeatPlanLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickBack'");
    view739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepeatPlanSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's null check in onGetSelectWhich skips the adapter refresh.
    target.repeatPlanLv = null;

    view739.setOnClickListener(null);
    view739 = null;
  }
}
