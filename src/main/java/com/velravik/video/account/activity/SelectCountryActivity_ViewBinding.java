/*
 * Connects SelectCountryActivity's title text, list and back button to views in a given root, and
 * undoes that in unbind. Lookups fail fast when a required view is missing or has the wrong type.
 */
package com.velravik.video.account.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class SelectCountryActivity_ViewBinding implements Unbinder {
  private SelectCountryActivity target;

  private View titleLeftView;

  @UiThread
  public SelectCountryActivity_ViewBinding(SelectCountryActivity target) {
    // The activity's window decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCountryActivity_ViewBinding(final SelectCountryActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitleBar'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.list, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickTitleleft'");
    titleLeftView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitleleft();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCountryActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleBar = null;
    target.listview = null;

    // The listener is cleared so the view no longer holds a reference to the activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
