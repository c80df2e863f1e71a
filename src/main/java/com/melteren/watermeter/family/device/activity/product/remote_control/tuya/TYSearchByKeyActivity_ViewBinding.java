/*
 * Wires the search-by-key screen's layout to its activity: the constructor finds each required
 * view under a root view, stores it in the activity's fields, and attaches click listeners to six
 * views. All six listeners call the single method target.onViewClicked. unbind() reverses this by
 * clearing those fields and removing the listeners. Each binding object is meant to be unbound
 * once; a second call to unbind() throws.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.tuya;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class TYSearchByKeyActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It stays non-null until unbind() runs, and unbind() uses null to
     * tell that the bindings were already cleared.
     */
    private TYSearchByKeyActivity target;

    /**
     * Keeps the six views that receive listeners so unbind() can detach them. Three of them
     * (cancel, dialog OK and user feedback) have no field on the activity and are only reachable
     * here.
     */
    private View keyIconView;
    private View okButtonView;
    private View nextButtonView;
    private View cancelButtonView;
    private View okDialogButtonView;
    private View userFeedbackButtonView;

    @UiThread
    public TYSearchByKeyActivity_ViewBinding(TYSearchByKeyActivity target) {
        // Uses the window's decor view as the root, so the ids below are looked up across the
        // whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TYSearchByKeyActivity_ViewBinding(final TYSearchByKeyActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a missing id, or a view of the wrong type, makes binding fail,
        // and the quoted text names the field in that error.
        target.mPowerLayout = Utils.findRequiredViewAsType(source, R.id.ll_power, "field 'mPowerLayout'", LinearLayout.class);
        target.mDialogLayout = Utils.findRequiredViewAsType(source, R.id.ll_dialog, "field 'mDialogLayout'", LinearLayout.class);
        // The failed layout is kept as a plain View, with no cast to a specific widget type.
        target.mFailedLayout = Utils.findRequiredView(source, R.id.failed_layout, "field 'mFailedLayout'");
        // The view is found once and then reused for both the field cast and the click listener,
        // so the field and the clickable view are the same object.
        view = Utils.findRequiredView(source, R.id.iv_key_icon, "field 'mKeyIconView' and method 'onViewClicked'");
        target.mKeyIconView = Utils.castView(view, R.id.iv_key_icon, "field 'mKeyIconView'", ImageView.class);
        keyIconView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so one tap gives one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener passes the clicked view, so onViewClicked has to tell the buttons
                // apart by the view's id.
                target.onViewClicked(v);
            }
        });
        target.mKeyNameView = Utils.findRequiredViewAsType(source, R.id.tv_key_name, "field 'mKeyNameView'", TextView.class);
        target.mTipsView = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTipsView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mOkButton' and method 'onViewClicked'");
        target.mOkButton = Utils.castView(view, R.id.btn_ok, "field 'mOkButton'", Button.class);
        okButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mNotOkButton' and method 'onViewClicked'");
        // The btn_next view is stored in mNotOkButton.
        target.mNotOkButton = Utils.castView(view, R.id.btn_next, "field 'mNotOkButton'", Button.class);
        nextButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mNameView = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mNameView'", EditText.class);
        // The cancel button gets only a listener; no activity field refers to it.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        cancelButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok_dialog, "method 'onViewClicked'");
        okDialogButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_user_feedback, "method 'onViewClicked'");
        userFeedbackButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TYSearchByKeyActivity target = this.target;
        // Reading the field into a local first lets this check reject a repeated unbind() before
        // anything is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the work means any later call fails fast at the check above.
        this.target = null;

        target.mPowerLayout = null;
        target.mDialogLayout = null;
        target.mFailedLayout = null;
        target.mKeyIconView = null;
        target.mKeyNameView = null;
        target.mTipsView = null;
        target.mOkButton = null;
        target.mNotOkButton = null;
        target.mNameView = null;

        // Removing each listener drops the view's reference to the anonymous listener, which in
        // turn holds the activity.
        keyIconView.setOnClickListener(null);
        keyIconView = null;
        okButtonView.setOnClickListener(null);
        okButtonView = null;
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
        okDialogButtonView.setOnClickListener(null);
        okDialogButtonView = null;
        userFeedbackButtonView.setOnClickListener(null);
        userFeedbackButtonView = null;
    }
}
