/*
 * Connects SingleFireSwitchStudyActivity's annotated fields and click handler to the views in its
 * layout, and undoes that in unbind. The one-argument constructor binds against the window's decor
 * view. The two-argument constructor looks up each id, assigns the view fields, and attaches
 * debouncing click listeners to the finish button and the three key buttons, all of which call
 * onViewClick. The four button views are also kept in private fields so that unbind can detach
 * their listeners and drop the references.
 */
package com.melteren.watermeter.family.device.activity.product.smart_rc;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class SingleFireSwitchStudyActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the binding as already released.
     */
    private SingleFireSwitchStudyActivity target;

    /**
     * Kept only so unbind can remove the listeners these views received.
     */
    private View viewFinish;
    private View viewOne;
    private View viewTwo;
    private View viewThree;

    @UiThread
    public SingleFireSwitchStudyActivity_ViewBinding(SingleFireSwitchStudyActivity target) {
        // The decor view covers the whole window, so the layout's ids are found there; the
        // activity's onCreate calls setContentView before binding, which this lookup depends on.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SingleFireSwitchStudyActivity_ViewBinding(final SingleFireSwitchStudyActivity target, View source) {
        this.target = target;

        View view;
        // A missing id throws at bind time, and the description string names the field and method
        // that needed it.
        view = Utils.findRequiredView(source, R.id.btn_finish, "field 'mFinishButton' and method 'onViewClick'");
        target.mFinishButton = Utils.castView(view, R.id.btn_finish, "field 'mFinishButton'", Button.class);
        viewFinish = view;
        // The debouncing listener drops a click that comes right after one it has just handled,
        // which limits duplicate server requests from quick taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mLogoView = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mLogoView'", ImageView.class);
        target.mTagOneView = Utils.findRequiredViewAsType(source, R.id.iv_tag_one, "field 'mTagOneView'", ImageView.class);
        target.mTagTwoView = Utils.findRequiredViewAsType(source, R.id.iv_tag_two, "field 'mTagTwoView'", ImageView.class);
        target.mTagThreeView = Utils.findRequiredViewAsType(source, R.id.iv_tag_three, "field 'mTagThreeView'", ImageView.class);
        target.mFrameLayoutOne = Utils.findRequiredViewAsType(source, R.id.fl_one, "field 'mFrameLayoutOne'", FrameLayout.class);
        target.mFrameLayoutTwo = Utils.findRequiredViewAsType(source, R.id.fl_two, "field 'mFrameLayoutTwo'", FrameLayout.class);
        target.mFrameLayoutThree = Utils.findRequiredViewAsType(source, R.id.fl_three, "field 'mFrameLayoutThree'", FrameLayout.class);
        // The key buttons have no fields in the activity, so they are looked up only to attach
        // listeners.
        view = Utils.findRequiredView(source, R.id.btn_one, "method 'onViewClick'");
        viewOne = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_two, "method 'onViewClick'");
        viewTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_three, "method 'onViewClick'");
        viewThree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SingleFireSwitchStudyActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFinishButton = null;
        target.mLogoView = null;
        target.mTagOneView = null;
        target.mTagTwoView = null;
        target.mTagThreeView = null;
        target.mFrameLayoutOne = null;
        target.mFrameLayoutTwo = null;
        target.mFrameLayoutThree = null;

        // Detaching the listeners stops the anonymous classes, which capture target, from keeping
        // the activity reachable through its views.
        viewFinish.setOnClickListener(null);
        viewFinish = null;
        viewOne.setOnClickListener(null);
        viewOne = null;
        viewTwo.setOnClickListener(null);
        viewTwo = null;
        viewThree.setOnClickListener(null);
        viewThree = null;
    }
}
