/*
 * Connects MainActivity's annotated fields and click methods to the views of its layout. The
 * constructor looks up each required view by id in a source view, which by default is the window's
 * decor view, casts it and stores it on the target. It also gives the three clickable views
 * debouncing listeners that call the matching activity methods. unbind undoes all of this once,
 * clearing fields and listeners, and throws if it is called again.
 */
package com.velravik.video.mainpage.main;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MainActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners.
   */
  private View addDevView;

  private View moreView;

  private View titleBackView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups: a missing id or a view of the wrong type fails here with a message that
    // names the field.
    target.devList = Utils.findRequiredViewAsType(source, R.id.main_dev_list, "field 'devList'", ListView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'tvAddDev' and method 'onClickAddDev'");
    target.tvAddDev = Utils.castView(view, R.id.title_right_tv, "field 'tvAddDev'", TextView.class);
    addDevView = view;
    // DebouncingOnClickListener drops clicks that follow too closely after a previous one, so
    // rapid taps do not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickAddDev();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_titlebar_right, "field 'tvMore' and method 'onClickMore'");
    target.tvMore = Utils.castView(view, R.id.img_titlebar_right, "field 'tvMore'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickMore();
      }
    });
    // The back image has only a click method and no field, so it is looked up but not cast or
    // stored on the target.
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickTitleBack'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickTitleBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails with an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.devList = null;
    target.tvEmpty = null;
    target.tvTitle = null;
    target.tvAddDev = null;
    target.tvMore = null;

    // Detaching the listeners means the views no longer hold references back to the target
    // activity.
    addDevView.setOnClickListener(null);
    addDevView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
