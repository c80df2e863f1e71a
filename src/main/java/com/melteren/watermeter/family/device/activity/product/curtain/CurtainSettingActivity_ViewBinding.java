/*
 * Attaches the curtain setting activity's views by resource id and routes clicks on its four
 * buttons to the activity's onClick. The constructor assigns each required view to its field and
 * keeps the button views so that unbind can later remove their listeners. unbind clears the
 * target's fields and these references, and a second call throws.
 */
package com.melteren.watermeter.family.device.activity.product.curtain;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class CurtainSettingActivity_ViewBinding implements Unbinder {
  private CurtainSettingActivity target;

  private View setOrientationBtnView;
  private View clearBtnView;
  private View nextBtnView;
  private View finishBtnView;

  @UiThread
  public CurtainSettingActivity_ViewBinding(CurtainSettingActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurtainSettingActivity_ViewBinding(final CurtainSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // type, so layout changes must keep these ids.
    target.mSetOrientationView = Utils.findRequiredViewAsType(source, R.id.tv_set_orientation, "field 'mSetOrientationView'", TextView.class);
    target.mClearView = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'mClearView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_set_orientation, "field 'mSetOrientationButton' and method 'onClick'");
    target.mSetOrientationButton = Utils.castView(view, R.id.btn_set_orientation, "field 'mSetOrientationButton'", TextView.class);
    setOrientationBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a button press
    // reaches onClick at most once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'mClearButton' and method 'onClick'");
    target.mClearButton = Utils.castView(view, R.id.btn_clear, "field 'mClearButton'", TextView.class);
    clearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mNextButton' and method 'onClick'");
    target.mNextButton = Utils.castView(view, R.id.btn_next, "field 'mNextButton'", TextView.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'mFinishButton' and method 'onClick'");
    target.mFinishButton = Utils.castView(view, R.id.btn_finish, "field 'mFinishButton'", TextView.class);
    finishBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurtainSettingActivity target = this.target;
    // A null target means unbind already ran; calling it again is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSetOrientationView = null;
    target.mClearView = null;
    target.mSetOrientationButton = null;
    target.mClearButton = null;
    target.mNextButton = null;
    target.mFinishButton = null;
    target.mRootView = null;

    // Listeners are removed before the references are dropped so the button views no longer hold
    // the activity through these callbacks.
    setOrientationBtnView.setOnClickListener(null);
    setOrientationBtnView = null;
    clearBtnView.setOnClickListener(null);
    clearBtnView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    finishBtnView.setOnClickListener(null);
    finishBtnView = null;
  }
}
