/*
 * Binds the SearchActivity fields to views in its layout and connects the start, stop and add
 * clicks to the activity's methods. unbind clears the fields and listeners, and a second call
 * throws.
 */
package com.velravik.video.addDevice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View startSmartAddView;

  private View stopSmartAddView;

  private View addDevView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws at bind time instead of failing later in the
    // activity.
    target.mSsidEdit = Utils.findRequiredViewAsType(source, R.id.ssid, "field 'mSsidEdit'", EditText.class);
    target.mPwdEdit = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'mPwdEdit'", EditText.class);
    // One lookup serves both the mStartsmartAddBtn field and the startsmartAdd click.
    view = Utils.findRequiredView(source, R.id.start_smartAdd, "field 'mStartsmartAddBtn' and method 'startsmartAdd'");
    target.mStartsmartAddBtn = Utils.castView(view, R.id.start_smartAdd, "field 'mStartsmartAddBtn'", Button.class);
    // Kept so that unbind can remove the listener.
    startSmartAddView = view;
    // The debouncing listener ignores further clicks that arrive before the current one has been
    // handled, so one tap starts smart add only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.startsmartAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.stop_smartAdd, "field 'mStopsmartAddBtn' and method 'stopsmartAdd'");
    target.mStopsmartAddBtn = Utils.castView(view, R.id.stop_smartAdd, "field 'mStopsmartAddBtn'", Button.class);
    stopSmartAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.stopsmartAdd();
      }
    });
    // The list view is bound as a field only; it has no click handler here.
    target.mRecycView = Utils.findRequiredViewAsType(source, R.id.recyc_view, "field 'mRecycView'", RecyclerView.class);
    // Same pattern for the add button: one lookup for the field and for addDev.
    view = Utils.findRequiredView(source, R.id.add_dev, "field 'mAddDevBtn' and method 'addDev'");
    target.mAddDevBtn = Utils.castView(view, R.id.add_dev, "field 'mAddDevBtn'", Button.class);
    addDevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addDev();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing null fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSsidEdit = null;
    target.mPwdEdit = null;
    target.mStartsmartAddBtn = null;
    target.mStopsmartAddBtn = null;
    target.mRecycView = null;
    target.mAddDevBtn = null;

    // Removing each listener drops the reference to the activity held by its anonymous click
    // handler.
    startSmartAddView.setOnClickListener(null);
    startSmartAddView = null;
    stopSmartAddView.setOnClickListener(null);
    stopSmartAddView = null;
    addDevView.setOnClickListener(null);
    addDevView = null;
  }
}
