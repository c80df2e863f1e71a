/*
 * Connects MRecordListActivity's pager, back button, radio group and both radio buttons to the
 * views in its layout, and clears them again. Each field is looked up by id and type, and the
 * lookup throws if the view is missing or has the wrong type. A second unbind throws
 * IllegalStateException.
 */
package com.melteren.watermeter.family.device.activity.product.camera.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

/**
 *  视频列表界面
 */
public class MRecordListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, which makes a second call fail.
   */
  private MRecordListActivity target;

  @UiThread
  public MRecordListActivity_ViewBinding(MRecordListActivity target) {
    // Searches the whole window, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MRecordListActivity_ViewBinding(MRecordListActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.imgLeft, "field 'mBackView'", ImageView.class);
    target.mTitleRG = Utils.findRequiredViewAsType(source, R.id.rgContent, "field 'mTitleRG'", RadioGroup.class);
    target.mRBCloud = Utils.findRequiredViewAsType(source, R.id.rbTemp, "field 'mRBCloud'", RadioButton.class);
    target.mRBSDcard = Utils.findRequiredViewAsType(source, R.id.rbPressure, "field 'mRBSDcard'", RadioButton.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    MRecordListActivity target = this.target;
    // Rejects a second unbind before clearing any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.mBackView = null;
    target.mTitleRG = null;
    target.mRBCloud = null;
    target.mRBSDcard = null;

  }
}
