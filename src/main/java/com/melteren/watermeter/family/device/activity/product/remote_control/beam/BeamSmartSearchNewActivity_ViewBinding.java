/*
 * Binds the sixteen remote-control views of BeamSmartSearchNewActivity. Each view is looked up by
 * id under a root view and cast to its declared type. It is then stored in the activity's field
 * and also kept in a private field here. Each gets a debouncing click listener that forwards to
 * the activity's single onViewClick. unbind reverses all of this once: it clears the activity
 * fields, detaches every listener and drops the views kept here. Construction must run on the UI
 * thread after the layout is set, because every lookup is required and fails when an id is
 * missing.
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

public class BeamSmartSearchNewActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views and clicks; unbind sets it to null, which is how a second unbind
   * is detected.
   */
  private BeamSmartSearchNewActivity target;

  /**
   * Each View field here holds the same instance that got a listener, so unbind can still reach it
   * after the activity's own field has been nulled.
   */
  private View viewSearch;

  private View viewPower;

  private View viewBack;

  private View viewInput;

  private View viewOk;

  private View viewDown;

  private View viewMenu;

  private View viewMute;

  private View viewChAdd;

  private View viewPause;

  private View viewStop;

  private View viewUp;

  private View viewNext;

  private View viewVolAdd;

  private View viewPre;

  private View viewPlay;

  @UiThread
  public BeamSmartSearchNewActivity_ViewBinding(BeamSmartSearchNewActivity target) {
    // Searches from the window's decor view, so ids anywhere in the window content are found;
    // setContentView must already have run or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeamSmartSearchNewActivity_ViewBinding(final BeamSmartSearchNewActivity target, View source) {
    this.target = target;

    View view;
    // The description string only goes into the error message when R.id.btn_search is absent;
    // findRequiredView throws instead of returning null.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'mSearchButton' and method 'onViewClick'");
    // castView checks that the found view really is a Button; a different widget type in the
    // layout fails here with a message naming mSearchButton.
    target.mSearchButton = Utils.castView(view, R.id.btn_search, "field 'mSearchButton'", Button.class);
    viewSearch = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All sixteen views share this one handler, so onViewClick has to tell them apart from the
        // view passed in, for example by its id.
        target.onViewClick(v);
      }
    });
    // The same four steps repeat for every ImageView below: find, cast into the activity field,
    // remember here, attach the forwarding listener. If a lookup throws partway, the views bound
    // before it keep their listeners and the constructor does not finish.
    view = Utils.findRequiredView(source, R.id.iv_power, "field 'mPowerView' and method 'onViewClick'");
    target.mPowerView = Utils.castView(view, R.id.iv_power, "field 'mPowerView'", ImageView.class);
    viewPower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'mMenuView' and method 'onViewClick'");
    target.mMenuView = Utils.castView(view, R.id.iv_menu, "field 'mMenuView'", ImageView.class);
    viewMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackView' and method 'onViewClick'");
    target.mBackView = Utils.castView(view, R.id.iv_back, "field 'mBackView'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ok, "field 'mOkView' and method 'onViewClick'");
    target.mOkView = Utils.castView(view, R.id.iv_ok, "field 'mOkView'", ImageView.class);
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_input, "field 'mInputView' and method 'onViewClick'");
    target.mInputView = Utils.castView(view, R.id.iv_input, "field 'mInputView'", ImageView.class);
    viewInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_up, "field 'mUpView' and method 'onViewClick'");
    target.mUpView = Utils.castView(view, R.id.iv_up, "field 'mUpView'", ImageView.class);
    viewUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The id is iv_ch_add and the activity field is mChaddView; the quoted text must match only
    // for error messages, while the field name itself must exist on the activity.
    view = Utils.findRequiredView(source, R.id.iv_ch_add, "field 'mChaddView' and method 'onViewClick'");
    target.mChaddView = Utils.castView(view, R.id.iv_ch_add, "field 'mChaddView'", ImageView.class);
    viewChAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pre, "field 'mPreView' and method 'onViewClick'");
    target.mPreView = Utils.castView(view, R.id.iv_pre, "field 'mPreView'", ImageView.class);
    viewPre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mPlayView' and method 'onViewClick'");
    target.mPlayView = Utils.castView(view, R.id.iv_play, "field 'mPlayView'", ImageView.class);
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'mNextView' and method 'onViewClick'");
    target.mNextView = Utils.castView(view, R.id.iv_next, "field 'mNextView'", ImageView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'mDownView' and method 'onViewClick'");
    target.mDownView = Utils.castView(view, R.id.iv_down, "field 'mDownView'", ImageView.class);
    viewDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vol_add, "field 'mVolAddView' and method 'onViewClick'");
    target.mVolAddView = Utils.castView(view, R.id.iv_vol_add, "field 'mVolAddView'", ImageView.class);
    viewVolAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mute, "field 'mMuteView' and method 'onViewClick'");
    target.mMuteView = Utils.castView(view, R.id.iv_mute, "field 'mMuteView'", ImageView.class);
    viewMute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pause, "field 'mPauseView' and method 'onViewClick'");
    target.mPauseView = Utils.castView(view, R.id.iv_pause, "field 'mPauseView'", ImageView.class);
    viewPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Last binding; after it every one of the sixteen view fields here is non-null, which unbind
    // relies on when it calls setOnClickListener without null checks.
    view = Utils.findRequiredView(source, R.id.iv_stop, "field 'mStopView' and method 'onViewClick'");
    target.mStopView = Utils.castView(view, R.id.iv_stop, "field 'mStopView'", ImageView.class);
    viewStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    BeamSmartSearchNewActivity target = this.target;
    // A second unbind throws here rather than failing later on the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field first marks the binding as cleared; the rest of the method works on the
    // local copy.
    this.target = null;

    // Clearing the activity's fields lets the views be released while the activity object lives
    // on; any later use of these fields in the activity sees null.
    target.mSearchButton = null;
    target.mPowerView = null;
    target.mMenuView = null;
    target.mBackView = null;
    target.mOkView = null;
    target.mInputView = null;
    target.mUpView = null;
    target.mChaddView = null;
    target.mPreView = null;
    target.mPlayView = null;
    target.mNextView = null;
    target.mDownView = null;
    target.mVolAddView = null;
    target.mMuteView = null;
    target.mPauseView = null;
    target.mStopView = null;

    // Each listener holds the activity as target, so removing it stops the views from keeping the
    // activity reachable.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewPower.setOnClickListener(null);
    viewPower = null;
    viewMenu.setOnClickListener(null);
    viewMenu = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewInput.setOnClickListener(null);
    viewInput = null;
    viewUp.setOnClickListener(null);
    viewUp = null;
    viewChAdd.setOnClickListener(null);
    viewChAdd = null;
    viewPre.setOnClickListener(null);
    viewPre = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewDown.setOnClickListener(null);
    viewDown = null;
    viewVolAdd.setOnClickListener(null);
    viewVolAdd = null;
    viewMute.setOnClickListener(null);
    viewMute = null;
    viewPause.setOnClickListener(null);
    viewPause = null;
    viewStop.setOnClickListener(null);
    viewStop = null;
  }
}
