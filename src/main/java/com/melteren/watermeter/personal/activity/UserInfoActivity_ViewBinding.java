/*
 * Binds UserInfoActivity's view fields and click handling to its layout, through ButterKnife,
 * which the activity calls in onCreate. The constructor finds each view by id and stores it in the
 * activity's field. Each of the thirteen clickable views gets a debouncing listener that forwards
 * to the activity's onClick. unbind reverses this: it clears the activity's fields, detaches the
 * listeners from the views it kept, and may run only once.
 */
package com.melteren.watermeter.personal.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  private UserInfoActivity target;

  /**
   * The clickable views are kept here so unbind can still detach their listeners after the
   * activity's own fields have been set to null.
   */
  private View viewCiv;

  private View viewNickName;

  private View viewObode;

  private View viewBirthday;

  private View viewSignal;

  private View viewEmail;

  private View viewQQAccount;

  private View viewPhoneNumber;

  private View viewXkmUsername;

  private View viewXkmPhoneNumber;

  private View viewExit;

  private View viewSex;

  private View viewUsersn;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // description string names the field in the error.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // The view is looked up once and then cast, because the same view serves both a field and the
    // click method.
    view = Utils.findRequiredView(source, R.id.civ, "field 'civ' and method 'onClick'");
    target.civ = Utils.castView(view, R.id.civ, "field 'civ'", CircleImageView.class);
    viewCiv = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // double tap does not start two pickers or editors.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    target.tvUserAccount = Utils.findRequiredViewAsType(source, R.id.tv_userAccount, "field 'tvUserAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_nickName, "field 'tvNickName' and method 'onClick'");
    target.tvNickName = Utils.castView(view, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    viewNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_obode, "field 'tvObode' and method 'onClick'");
    target.tvObode = Utils.castView(view, R.id.tv_obode, "field 'tvObode'", TextView.class);
    viewObode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onClick'");
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    viewBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_signal, "field 'tvSignal' and method 'onClick'");
    target.tvSignal = Utils.castView(view, R.id.tv_signal, "field 'tvSignal'", TextView.class);
    viewSignal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_email, "field 'tvEmail' and method 'onClick'");
    target.tvEmail = Utils.castView(view, R.id.tv_email, "field 'tvEmail'", TextView.class);
    viewEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_QQAccount, "field 'tvQQAccount' and method 'onClick'");
    target.tvQQAccount = Utils.castView(view, R.id.tv_QQAccount, "field 'tvQQAccount'", TextView.class);
    viewQQAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phoneNumber, "field 'tvPhoneNumber' and method 'onClick'");
    target.tvPhoneNumber = Utils.castView(view, R.id.tv_phoneNumber, "field 'tvPhoneNumber'", TextView.class);
    viewPhoneNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xkm_username, "field 'tvxkmusername' and method 'onClick'");
    target.tvxkmusername = Utils.castView(view, R.id.tv_xkm_username, "field 'tvxkmusername'", TextView.class);
    viewXkmUsername = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xkm_phoneNumber, "field 'tvxkmphoneNumber' and method 'onClick'");
    target.tvxkmphoneNumber = Utils.castView(view, R.id.tv_xkm_phoneNumber, "field 'tvxkmphoneNumber'", TextView.class);
    viewXkmPhoneNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The exit row also goes through onClick, which starts the logout.
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onClick'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onClick'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    viewSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last clickable binding. The order of lookups does not matter, because each one is
    // independent.
    view = Utils.findRequiredView(source, R.id.tv_usersn, "field 'tvUsersn' and method 'onClick'");
    target.tvUsersn = Utils.castView(view, R.id.tv_usersn, "field 'tvUsersn'", TextView.class);
    viewUsersn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Stops a second unbind from running after the fields have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references, so it no longer holds views after unbinding.
    target.img = null;
    target.civ = null;
    target.tvUserAccount = null;
    target.tvNickName = null;
    target.tvObode = null;
    target.tvBirthday = null;
    target.tv = null;
    target.tvSignal = null;
    target.tvEmail = null;
    target.tvQQAccount = null;
    target.tvPhoneNumber = null;
    target.tvxkmusername = null;
    target.tvxkmphoneNumber = null;
    target.tvExit = null;
    target.tvSex = null;
    target.tvUsersn = null;

    // Detaches the listeners through the views saved here, because the activity's fields were
    // already set to null above.
    viewCiv.setOnClickListener(null);
    viewCiv = null;
    viewNickName.setOnClickListener(null);
    viewNickName = null;
    viewObode.setOnClickListener(null);
    viewObode = null;
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
    viewSignal.setOnClickListener(null);
    viewSignal = null;
    viewEmail.setOnClickListener(null);
    viewEmail = null;
    viewQQAccount.setOnClickListener(null);
    viewQQAccount = null;
    viewPhoneNumber.setOnClickListener(null);
    viewPhoneNumber = null;
    viewXkmUsername.setOnClickListener(null);
    viewXkmUsername = null;
    viewXkmPhoneNumber.setOnClickListener(null);
    viewXkmPhoneNumber = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewUsersn.setOnClickListener(null);
    viewUsersn = null;
  }
}
