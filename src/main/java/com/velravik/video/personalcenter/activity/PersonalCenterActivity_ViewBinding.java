/*
 * Binds PersonalCenterActivity's five annotated view fields and four click handlers to views found
 * under a source view, and clears them again on unbind. Each click goes through ButterKnife's
 * DebouncingOnClickListener, which ignores further clicks arriving in quick succession. The
 * clickable views are kept in fields so unbind can detach their listeners.
 */
package com.velravik.video.personalcenter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  private PersonalCenterActivity target;

  private View viewImgTitlebarLeft;

  private View viewBtnSetPortrait;

  private View viewBtnResetPwd;

  private View viewBtnSetNickname;

  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error.
    target.imgPortrait = Utils.findRequiredViewAsType(source, R.id.img_portrait, "field 'imgPortrait'", ImageView.class);
    target.tvAccValue = Utils.findRequiredViewAsType(source, R.id.tv_acc, "field 'tvAccValue'", TextView.class);
    target.tvNickNameValue = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickNameValue'", TextView.class);
    target.edtNewPwd = Utils.findRequiredViewAsType(source, R.id.edt_newpwd, "field 'edtNewPwd'", EditText.class);
    target.edtNickname = Utils.findRequiredViewAsType(source, R.id.edt_nickname, "field 'edtNickname'", EditText.class);
    // Each clickable view is stored only so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickTitle'");
    viewImgTitlebarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTitle();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_portrait, "method 'setPortrait'");
    viewBtnSetPortrait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setPortrait();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_pwd, "method 'setpassword'");
    viewBtnResetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setpassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_nickname, "method 'setNickname'");
    viewBtnSetNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setNickname();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterActivity target = this.target;
    // A second unbind fails here instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPortrait = null;
    target.tvAccValue = null;
    target.tvNickNameValue = null;
    target.edtNewPwd = null;
    target.edtNickname = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    viewImgTitlebarLeft.setOnClickListener(null);
    viewImgTitlebarLeft = null;
    viewBtnSetPortrait.setOnClickListener(null);
    viewBtnSetPortrait = null;
    viewBtnResetPwd.setOnClickListener(null);
    viewBtnResetPwd = null;
    viewBtnSetNickname.setOnClickListener(null);
    viewBtnSetNickname = null;
  }
}
