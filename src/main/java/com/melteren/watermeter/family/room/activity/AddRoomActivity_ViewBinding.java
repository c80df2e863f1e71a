/*
 * Connects AddRoomActivity to its layout. The constructor looks up each annotated view by id and
 * stores it in the activity's field, and four of those views get click listeners that forward to
 * the activity's onClick. unbind reverses all of this. Construction must come after setContentView
 * so that the views exist, and unbind may run only once.
 */
package com.melteren.watermeter.family.room.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class AddRoomActivity_ViewBinding implements Unbinder {
  private AddRoomActivity target;

  private View tvLeftView;
  private View tvRightView;
  private View tvRoomNameView;
  private View imgRoomPicView;

  @UiThread
  public AddRoomActivity_ViewBinding(AddRoomActivity target) {
    // With no explicit root given, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRoomActivity_ViewBinding(final AddRoomActivity target, View source) {
    this.target = target;

    View view;
    // If a view is absent from the layout, findRequiredView throws, and the quoted text names the
    // field and method in that error. The view is also kept so that unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // ButterKnife's debouncing listener filters out rapid repeat clicks before forwarding to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'baseTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRoomName, "field 'tvRoomName' and method 'onClick'");
    target.tvRoomName = Utils.castView(view, R.id.tvRoomName, "field 'tvRoomName'", TextView.class);
    tvRoomNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRoomPic, "field 'imgRoomPic' and method 'onClick'");
    target.imgRoomPic = Utils.castView(view, R.id.imgRoomPic, "field 'imgRoomPic'", ImageView.class);
    imgRoomPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tvSelectNum, "field 'tvSelectNum'", TextView.class);
    target.tvFamilyName = Utils.findRequiredViewAsType(source, R.id.tvFamilyName, "field 'tvFamilyName'", TextView.class);
    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rvDeviceList, "field 'rvDeviceList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddRoomActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the activity no longer holds views after unbinding.
    target.tvLeft = null;
    target.baseTitle = null;
    target.tvRight = null;
    target.tvRoomName = null;
    target.imgRoomPic = null;
    target.tvSelectNum = null;
    target.tvFamilyName = null;
    target.rvDeviceList = null;

    // Listeners are removed so that the views no longer reference the activity through their click
    // handlers.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvRoomNameView.setOnClickListener(null);
    tvRoomNameView = null;
    imgRoomPicView.setOnClickListener(null);
    imgRoomPicView = null;
  }
}
