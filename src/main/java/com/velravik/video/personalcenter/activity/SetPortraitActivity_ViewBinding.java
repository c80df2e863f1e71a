/*
 * Binds SetPortraitActivity's three click handlers (back arrow, take photo, album) to views found
 * under a source view, and removes them on unbind. No view fields are assigned, since the activity
 * finds its views itself.
 */
package com.velravik.video.personalcenter.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class SetPortraitActivity_ViewBinding implements Unbinder {
  private SetPortraitActivity target;

  private View viewImgTitlebarLeft;

  private View viewTvTakePhoto;

  private View viewTvAlbum;

  @UiThread
  public SetPortraitActivity_ViewBinding(SetPortraitActivity target) {
    // Searches from the window's decor view, i.e. the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPortraitActivity_ViewBinding(final SetPortraitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the string names the handler method in that
    // error.
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickTitle'");
    viewImgTitlebarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTitle();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_photo, "method 'takePhoto'");
    viewTvTakePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_album, "method 'choosePicture'");
    viewTvAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choosePicture();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPortraitActivity target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Listeners are detached so the views stop calling into the activity after unbind.
    viewImgTitlebarLeft.setOnClickListener(null);
    viewImgTitlebarLeft = null;
    viewTvTakePhoto.setOnClickListener(null);
    viewTvTakePhoto = null;
    viewTvAlbum.setOnClickListener(null);
    viewTvAlbum = null;
  }
}
