/*
 * Connects VideoActivity's annotated fields and click methods to views under a given root, and
 * undoes that in unbind. ButterKnife.bind(activity) finds this class by the activity's class name
 * plus _ViewBinding and uses the activity's decor view as the root. Each field is filled by a
 * required lookup that throws when the id is missing or the view has the wrong type, so a layout
 * that drops one of these ids fails at bind time. The zoom, focus and file views also get click
 * listeners that call into the activity, and those views are kept so unbind can detach them.
 */
package com.velravik.video.device;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.player.SPlayer;
import com.example.administrator.danaleplusdemo.R;

public class VideoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind clears it; a null target marks the bindings as already cleared.
   */
  private VideoActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View zoominView;
  private View zoomoutView;
  private View focusonView;
  private View focusoutView;
  private View fileView;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    // Uses the whole window as the lookup root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    // The string argument only names the field in the exception message when a lookup fails.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.splayer = Utils.findRequiredViewAsType(source, R.id.splayer, "field 'splayer'", SPlayer.class);
    target.capture = Utils.findRequiredViewAsType(source, R.id.capture, "field 'capture'", Button.class);
    target.record = Utils.findRequiredViewAsType(source, R.id.record, "field 'record'", Button.class);
    target.audio = Utils.findRequiredViewAsType(source, R.id.audio, "field 'audio'", Button.class);
    target.talk = Utils.findRequiredViewAsType(source, R.id.talk, "field 'talk'", Button.class);
    // cloud and disk get no listener here; VideoActivity attaches theirs itself in onCreate.
    target.cloud = Utils.findRequiredViewAsType(source, R.id.cloud, "field 'cloud'", Button.class);
    target.disk = Utils.findRequiredViewAsType(source, R.id.disk, "field 'disk'", Button.class);
    target.flipGroup = Utils.findRequiredViewAsType(source, R.id.quality_group, "field 'flipGroup'", RadioGroup.class);
    target.flip1 = Utils.findRequiredViewAsType(source, R.id.flip1, "field 'flip1'", RadioButton.class);
    target.flip2 = Utils.findRequiredViewAsType(source, R.id.flip2, "field 'flip2'", RadioButton.class);
    target.flip3 = Utils.findRequiredViewAsType(source, R.id.flip3, "field 'flip3'", RadioButton.class);
    target.flip4 = Utils.findRequiredViewAsType(source, R.id.flip4, "field 'flip4'", RadioButton.class);
    target.numberPicker = Utils.findRequiredViewAsType(source, R.id.num_picker, "field 'numberPicker'", NumberPicker.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleRl'", RelativeLayout.class);
    target.playerOperate = Utils.findRequiredViewAsType(source, R.id.player_operate, "field 'playerOperate'", LinearLayout.class);
    target.playerHistory = Utils.findRequiredViewAsType(source, R.id.player_history, "field 'playerHistory'", LinearLayout.class);
    // The dividers are typed as plain View, so no cast is needed.
    target.divider1 = Utils.findRequiredView(source, R.id.divider_1, "field 'divider1'");
    target.divider2 = Utils.findRequiredView(source, R.id.divider_2, "field 'divider2'");
    target.flipText = Utils.findRequiredViewAsType(source, R.id.flip, "field 'flipText'", TextView.class);
    target.quality = Utils.findRequiredViewAsType(source, R.id.quality, "field 'quality'", TextView.class);
    // One lookup serves both the field and the click method; castView then checks for the Button
    // type.
    view = Utils.findRequiredView(source, R.id.zoomin, "field 'btnZommin' and method 'onClickZoomin'");
    target.btnZommin = Utils.castView(view, R.id.zoomin, "field 'btnZommin'", Button.class);
    zoominView = view;
    // DebouncingOnClickListener drops further clicks, on any debounced view, until a posted
    // re-enable runs on the main thread, then calls the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickZoomin();
      }
    });
    view = Utils.findRequiredView(source, R.id.zoomout, "field 'btnZoomout' and method 'onClickZoomout'");
    target.btnZoomout = Utils.castView(view, R.id.zoomout, "field 'btnZoomout'", Button.class);
    zoomoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickZoomout();
      }
    });
    view = Utils.findRequiredView(source, R.id.focuson, "field 'btnFocuson' and method 'onClickFocuson'");
    target.btnFocuson = Utils.castView(view, R.id.focuson, "field 'btnFocuson'", Button.class);
    focusonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFocuson();
      }
    });
    view = Utils.findRequiredView(source, R.id.focusout, "field 'btnFocusout' and method 'onClickFocusout'");
    target.btnFocusout = Utils.castView(view, R.id.focusout, "field 'btnFocusout'", Button.class);
    focusoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFocusout();
      }
    });
    target.powerRl = Utils.findRequiredViewAsType(source, R.id.dev_power_rl, "field 'powerRl'", RelativeLayout.class);
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tv_device_power_value, "field 'tvPower'", TextView.class);
    // The file view has no field, only the onClickFile listener.
    view = Utils.findRequiredView(source, R.id.file, "method 'onClickFile'");
    fileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFile();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled so the activity drops its view references.
    target.title = null;
    target.splayer = null;
    target.capture = null;
    target.record = null;
    target.audio = null;
    target.talk = null;
    target.cloud = null;
    target.disk = null;
    target.flipGroup = null;
    target.flip1 = null;
    target.flip2 = null;
    target.flip3 = null;
    target.flip4 = null;
    target.numberPicker = null;
    target.titleRl = null;
    target.playerOperate = null;
    target.playerHistory = null;
    target.divider1 = null;
    target.divider2 = null;
    target.flipText = null;
    target.quality = null;
    target.btnZommin = null;
    target.btnZoomout = null;
    target.btnFocuson = null;
    target.btnFocusout = null;
    target.powerRl = null;
    target.tvPower = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    zoominView.setOnClickListener(null);
    zoominView = null;
    zoomoutView.setOnClickListener(null);
    zoomoutView = null;
    focusonView.setOnClickListener(null);
    focusonView = null;
    focusoutView.setOnClickListener(null);
    focusoutView = null;
    fileView.setOnClickListener(null);
    fileView = null;
  }
}
