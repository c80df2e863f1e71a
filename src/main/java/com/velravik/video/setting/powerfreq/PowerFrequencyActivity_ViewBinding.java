/*
 * Connects PowerFrequencyActivity to its layout through ButterKnife. The constructor fills the
 * powerLv field and wires the back title view to onClickBack, and unbind undoes both. The
 * one-argument form searches the activity's decor view. unbind can run only once, because target
 * is cleared first and a second call throws IllegalStateException.
 */
package com.velravik.video.setting.powerfreq;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class PowerFrequencyActivity_ViewBinding implements Unbinder {
  private PowerFrequencyActivity target;

  private View backView;

  @UiThread
  public PowerFrequencyActivity_ViewBinding(PowerFrequencyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PowerFrequencyActivity_ViewBinding(final PowerFrequencyActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing from source, so the layout must contain this
    // ListView.
    target.powerLv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_device_power_freq_lv, "field 'powerLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickBack'");
    backView = view;
    // Debouncing listener, so a burst of taps on back is handled as one call to onClickBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerFrequencyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.powerLv = null;

    // Dropping the listener releases the view's hold on this binding and, through it, on the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
