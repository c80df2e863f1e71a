/*
 * Connects a CreateTaskActivity to its layout. The constructor looks up four views by id and
 * stores them in the activity's fields. It also routes clicks on three more views to the
 * activity's onClick through debouncing listeners. Those click views are kept in private fields so
 * that unbind can detach their listeners. unbind works only once, because it nulls target and a
 * second call throws.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class CreateTaskActivity_ViewBinding implements Unbinder {
  private CreateTaskActivity target;

  private View tvRightView;

  private View llTimeSectionView;

  private View btnEnableView;

  @UiThread
  public CreateTaskActivity_ViewBinding(CreateTaskActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateTaskActivity_ViewBinding(final CreateTaskActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type; the quoted
    // text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mTvTimeSection = Utils.findRequiredViewAsType(source, R.id.tv_time_section, "field 'mTvTimeSection'", TextView.class);
    target.mTvRepeat = Utils.findRequiredViewAsType(source, R.id.tv_repeat, "field 'mTvRepeat'", TextView.class);
    target.mEnableLayout = Utils.findRequiredViewAsType(source, R.id.ll_enable, "field 'mEnableLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onClick'");
    tvRightView = view;
    // All three click targets share target.onClick, which must tell them apart by view id; the
    // debouncing listener filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time_section, "method 'onClick'");
    llTimeSectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enable, "method 'onClick'");
    btnEnableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mTvTimeSection = null;
    target.mTvRepeat = null;
    target.mEnableLayout = null;

    // Listeners are cleared before the references are dropped, since each anonymous listener
    // captures the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llTimeSectionView.setOnClickListener(null);
    llTimeSectionView = null;
    btnEnableView.setOnClickListener(null);
    btnEnableView = null;
  }
}
