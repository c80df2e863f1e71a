/*
 * Wires views from the activity's layout into its fields and routes clicks on the search button to
 * its onViewClick handler, then undoes all of it on unbind. The constructor must run before
 * unbind, and unbind can succeed only once.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BeamSmartSearchActivity_ViewBinding implements Unbinder {
  private BeamSmartSearchActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View searchView;

  @UiThread
  public BeamSmartSearchActivity_ViewBinding(BeamSmartSearchActivity activity) {
    // Looks views up under the window's decor view, so the layout must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public BeamSmartSearchActivity_ViewBinding(BeamSmartSearchActivity target, View view) {
    this.target = target;

    target.mOneView = Utils.findRequiredViewAsType(view, R.id.iv_one, "field 'mOneView'", ImageView.class);
    target.mTwoView = Utils.findRequiredViewAsType(view, R.id.iv_two, "field 'mTwoView'", ImageView.class);
    target.mThreeView = Utils.findRequiredViewAsType(view, R.id.iv_three, "field 'mThreeView'", ImageView.class);
    // Fails if the id is absent, naming both the field and the handler in the error.
    View searchView =
      Utils.findRequiredView(view, R.id.btn_search, "field 'mSearchButton' and method 'onViewClick'");
    target.mSearchButton = Utils.castView(searchView, R.id.btn_search, "field 'mSearchButton'", Button.class);
    this.searchView = searchView;
    // The debouncing listener ignores rapid repeat clicks.
    searchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BeamSmartSearchActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOneView = null;
    target.mTwoView = null;
    target.mThreeView = null;
    target.mSearchButton = null;

    // Clearing the listener drops its reference to the target.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
