/*
 * Connects RCSearchByKeyTwoActivity's view fields and click handling to its layout and later
 * detaches them. The constructor finds each view by id, casts it to the field's type and assigns
 * it. It also gives the five buttons click listeners that all forward to onViewClicked, which
 * switches on the view id. unbind clears every field and listener, and a second call throws
 * IllegalStateException because target is already null.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCSearchByKeyTwoActivity_ViewBinding implements Unbinder {
  private RCSearchByKeyTwoActivity target;

  /**
   * Button references kept here so unbind can still remove their listeners after it has nulled the
   * activity's own fields.
   */
  private View btnPreLibrary;
  private View btnNextLibrary;
  private View btnDownload;
  private View btnNo;
  private View btnOk;

  /**
   * Uses the window's decor view as the root, so lookups cover everything set by setContentView,
   * which has to run first.
   */
  @UiThread
  public RCSearchByKeyTwoActivity_ViewBinding(RCSearchByKeyTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RCSearchByKeyTwoActivity_ViewBinding(final RCSearchByKeyTwoActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequired lookups fail with an exception naming the field when the id is missing from
    // the layout or the view has the wrong type.
    target.mFrlayout = Utils.findRequiredViewAsType(source, R.id.fr_layout, "field 'mFrlayout'", FrameLayout.class);
    target.mFailedLayout = Utils.findRequiredView(source, R.id.failed_layout, "field 'mFailedLayout'");
    target.mDialogLayout = Utils.findRequiredViewAsType(source, R.id.ll_dialog, "field 'mDialogLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_pre_library, "field 'mPreLibraryButton' and method 'onViewClicked'");
    target.mPreLibraryButton = Utils.castView(view, R.id.btn_pre_library, "field 'mPreLibraryButton'", Button.class);
    btnPreLibrary = view;
    // DebouncingOnClickListener drops a click that follows one it has just handled, so a quick
    // double tap does not step two libraries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_library, "field 'mNextLibraryButton' and method 'onViewClicked'");
    target.mNextLibraryButton = Utils.castView(view, R.id.btn_next_library, "field 'mNextLibraryButton'", Button.class);
    btnNextLibrary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download, "field 'mDownloadButton' and method 'onViewClicked'");
    target.mDownloadButton = Utils.castView(view, R.id.btn_download, "field 'mDownloadButton'", Button.class);
    btnDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_no, "field 'mNodButton' and method 'onViewClicked'");
    target.mNodButton = Utils.castView(view, R.id.btn_no, "field 'mNodButton'", Button.class);
    btnNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mOkButton' and method 'onViewClicked'");
    target.mOkButton = Utils.castView(view, R.id.btn_ok, "field 'mOkButton'", Button.class);
    btnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list and the tip text get no listeners here; clicks on grid items come from
    // KeyValueBinder.
    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rvDeviceList, "field 'rvDeviceList'", RecyclerView.class);
    target.mTipsView = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTipsView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RCSearchByKeyTwoActivity target = this.target;
    // Guards against a second unbind: target is nulled just below, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrlayout = null;
    target.mFailedLayout = null;
    target.mDialogLayout = null;
    target.mPreLibraryButton = null;
    target.mNextLibraryButton = null;
    target.mDownloadButton = null;
    target.mNodButton = null;
    target.mOkButton = null;
    target.rvDeviceList = null;
    target.mTipsView = null;

    // Listeners are removed through the fields held here, since the activity's button fields were
    // already cleared above.
    btnPreLibrary.setOnClickListener(null);
    btnPreLibrary = null;
    btnNextLibrary.setOnClickListener(null);
    btnNextLibrary = null;
    btnDownload.setOnClickListener(null);
    btnDownload = null;
    btnNo.setOnClickListener(null);
    btnNo = null;
    btnOk.setOnClickListener(null);
    btnOk = null;
  }
}
