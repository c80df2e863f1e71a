/*
 * Binds HubActivity's views from a root view. The constructor looks up each id, failing if the
 * view is absent or of the wrong type, and assigns the activity's fields. For the two buttons it
 * also keeps the view and attaches a click listener that calls the activity. unbind reverses this
 * in the same field order and may be called only once.
 */
package com.velravik.video.hub;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

/**
 * Wires the two pairing buttons to HubActivity fields and click methods, and the pairing state and sub-device
 * list views to its fields; unbind undoes all of it.
 */
public class HubActivity_ViewBinding implements Unbinder {
  private HubActivity target;

  private View makePairView;
  private View cancelMakePairView;

  @UiThread
  public HubActivity_ViewBinding(HubActivity target) {
    // The window's decor view is the root, so it contains everything inflated by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HubActivity_ViewBinding(final HubActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception thrown when the id is missing or the
    // cast fails.
    view = Utils.findRequiredView(source, R.id.make_pair, "field 'makePairBtn' and method 'makePair'");
    target.makePairBtn = Utils.castView(view, R.id.make_pair, "field 'makePairBtn'", Button.class);
    // Kept so unbind can remove this listener later.
    makePairView = view;
    // The debouncing listener drops further clicks until a reset posted to the main thread has
    // run, so a rapid double tap calls makePair once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.makePair();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_make_pair, "field 'cancelMakePairBtn' and method 'cancelMakePair'");
    target.cancelMakePairBtn = Utils.castView(view, R.id.cancel_make_pair, "field 'cancelMakePairBtn'", Button.class);
    cancelMakePairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelMakePair();
      }
    });
    // These views get no listener, so no view reference is kept for them.
    target.pairStateTv = Utils.findRequiredViewAsType(source, R.id.hub_pair_state, "field 'pairStateTv'", TextView.class);
    target.subDeviceList = Utils.findRequiredViewAsType(source, R.id.hub_sub_device_list, "field 'subDeviceList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HubActivity target = this.target;
    // A second unbind reaches this check with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.makePairBtn = null;
    target.cancelMakePairBtn = null;
    target.pairStateTv = null;
    target.subDeviceList = null;

    // Clearing the listeners stops the buttons from holding the activity through the anonymous
    // classes.
    makePairView.setOnClickListener(null);
    makePairView = null;
    cancelMakePairView.setOnClickListener(null);
    cancelMakePairView = null;
  }
}
