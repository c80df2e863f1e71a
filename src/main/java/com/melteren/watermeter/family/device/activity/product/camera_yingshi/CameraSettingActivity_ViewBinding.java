/*
 * Connects CameraSettingActivity to its layout. The constructor looks up the views for five fields
 * and gives six clickable rows a debounced listener that forwards to onViewClick; unbind clears
 * both. The six row views are kept in fields only so that unbind can remove their listeners. The
 * binding holds the activity until unbind clears it, and unbind works once: a second call throws.
 */
package com.melteren.watermeter.family.device.activity.product.camera_yingshi;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class CameraSettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. That null is how a repeated unbind is detected.
     */
    private CameraSettingActivity target;

    private View commonView;

    private View motionView;

    private View sdcardView;

    private View motionSettingView;

    private View flipView;

    private View nightModeView;

    @UiThread
    public CameraSettingActivity_ViewBinding(CameraSettingActivity target) {
        // Uses the window's decor view as the root to search, so any view in the activity's
        // content can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CameraSettingActivity_ViewBinding(final CameraSettingActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception naming the field if the layout lacks the id or the
        // view has a different type. A layout change that drops one of these views therefore fails
        // when the screen opens, not later.
        target.checkbox_humanoid_tracking = Utils.findRequiredViewAsType(source, R.id.checkbox_humanoid_tracking, "field 'checkbox_humanoid_tracking'", CheckBox.class);
        target.checkbox_motion = Utils.findRequiredViewAsType(source, R.id.checkbox_motion, "field 'checkbox_motion'", CheckBox.class);
        target.tv_motioncurrentvalue = Utils.findRequiredViewAsType(source, R.id.tv_motioncurrentvalue, "field 'tv_motioncurrentvalue'", TextView.class);
        target.tv_night_mode = Utils.findRequiredViewAsType(source, R.id.tv_night_mode, "field 'tv_night_mode'", TextView.class);
        target.ll_humtracking = Utils.findRequiredViewAsType(source, R.id.ll_humtracking, "field 'll_humtracking'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_common, "method 'onViewClick'");
        commonView = view;
        // The debouncing listener drops a click that follows another too closely, so a fast double
        // tap on, say, the flip row does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_motion, "method 'onViewClick'");
        motionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sdcard, "method 'onViewClick'");
        sdcardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_motion_setting, "method 'onViewClick'");
        motionSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_flip, "method 'onViewClick'");
        flipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_night_model, "method 'onViewClick'");
        nightModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CameraSettingActivity target = this.target;
        // Reading and clearing target first means a second call throws before touching any view
        // field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views. Code running after
        // unbind, such as a late network callback, finds these fields null.
        target.checkbox_humanoid_tracking = null;
        target.checkbox_motion = null;
        target.tv_motioncurrentvalue = null;
        target.tv_night_mode = null;
        target.ll_humtracking = null;

        // The listeners hold the activity, so removing them lets the views stop referring back to
        // it.
        commonView.setOnClickListener(null);
        commonView = null;
        motionView.setOnClickListener(null);
        motionView = null;
        sdcardView.setOnClickListener(null);
        sdcardView = null;
        motionSettingView.setOnClickListener(null);
        motionSettingView = null;
        flipView.setOnClickListener(null);
        flipView = null;
        nightModeView.setOnClickListener(null);
        nightModeView = null;
    }
}
