/*
 * Connects eleven views of RCAutoMappingPowerNewActivity to its fields and to its single click
 * handler, using ButterKnife helpers. The two-argument constructor looks up each view by id in the
 * given root, casts it into the activity's matching field, keeps it in a private field of its own,
 * and installs a debounced listener that passes the tapped view to target.onViewClick. unbind
 * undoes this and may run only once: afterwards the activity's fields are null and every listener
 * installed here is removed.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCAutoMappingPowerNewActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how unbind detects a repeated call.
     */
    private RCAutoMappingPowerNewActivity target;

    /**
     * Each view is kept here as well as in the activity's field, so unbind can still remove its
     * listener after the activity's field has been nulled.
     */
    private View searchView;
    private View powerView;
    private View menuView;
    private View backView;
    private View okView;
    private View inputView;
    private View upView;
    private View chAddView;
    private View downView;
    private View volAddView;
    private View muteView;

    @UiThread
    public RCAutoMappingPowerNewActivity_ViewBinding(RCAutoMappingPowerNewActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found; the content must already be set, or the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RCAutoMappingPowerNewActivity_ViewBinding(final RCAutoMappingPowerNewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if btn_search is absent from source, and the quoted description
        // names the field and method in that error. The same steps repeat for each view below.
        view = Utils.findRequiredView(source, R.id.btn_search, "field 'mSearchButton' and method 'onViewClick'");
        // castView checks the found view against Button before assigning it; the other ten views
        // are cast to TextView.
        target.mSearchButton = Utils.castView(view, R.id.btn_search, "field 'mSearchButton'", Button.class);
        searchView = view;
        // DebouncingOnClickListener drops a tap made before the previous tap has been handled, so
        // a quick double tap yields one call. The anonymous listener captures the final target
        // parameter, which is why unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eleven views call this same method with the tapped view, so onViewClick has
                // to tell them apart itself, for example by view id.
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_power, "field 'mPowerView' and method 'onViewClick'");
        target.mPowerView = Utils.castView(view, R.id.iv_power, "field 'mPowerView'", TextView.class);
        powerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_menu, "field 'mMenuView' and method 'onViewClick'");
        target.mMenuView = Utils.castView(view, R.id.iv_menu, "field 'mMenuView'", TextView.class);
        menuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackView' and method 'onViewClick'");
        target.mBackView = Utils.castView(view, R.id.iv_back, "field 'mBackView'", TextView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_ok, "field 'mOkView' and method 'onViewClick'");
        target.mOkView = Utils.castView(view, R.id.iv_ok, "field 'mOkView'", TextView.class);
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_input, "field 'mInputView' and method 'onViewClick'");
        target.mInputView = Utils.castView(view, R.id.iv_input, "field 'mInputView'", TextView.class);
        inputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_up, "field 'mUpView' and method 'onViewClick'");
        target.mUpView = Utils.castView(view, R.id.iv_up, "field 'mUpView'", TextView.class);
        upView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_ch_add, "field 'mChaddView' and method 'onViewClick'");
        target.mChaddView = Utils.castView(view, R.id.iv_ch_add, "field 'mChaddView'", TextView.class);
        chAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_down, "field 'mDownView' and method 'onViewClick'");
        target.mDownView = Utils.castView(view, R.id.iv_down, "field 'mDownView'", TextView.class);
        downView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_vol_add, "field 'mVolAddView' and method 'onViewClick'");
        target.mVolAddView = Utils.castView(view, R.id.iv_vol_add, "field 'mVolAddView'", TextView.class);
        volAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_mute, "field 'mMuteView' and method 'onViewClick'");
        target.mMuteView = Utils.castView(view, R.id.iv_mute, "field 'mMuteView'", TextView.class);
        muteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RCAutoMappingPowerNewActivity target = this.target;
        // A second call fails here instead of reaching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the other steps, so even if a later step throws, a repeat call still
        // stops at the check above.
        this.target = null;

        target.mSearchButton = null;
        target.mPowerView = null;
        target.mMenuView = null;
        target.mBackView = null;
        target.mOkView = null;
        target.mInputView = null;
        target.mUpView = null;
        target.mChaddView = null;
        target.mDownView = null;
        target.mVolAddView = null;
        target.mMuteView = null;

        // Removing each listener drops its captured reference to the activity; the view field is
        // then nulled so this binding holds no views.
        searchView.setOnClickListener(null);
        searchView = null;
        powerView.setOnClickListener(null);
        powerView = null;
        menuView.setOnClickListener(null);
        menuView = null;
        backView.setOnClickListener(null);
        backView = null;
        okView.setOnClickListener(null);
        okView = null;
        inputView.setOnClickListener(null);
        inputView = null;
        upView.setOnClickListener(null);
        upView = null;
        chAddView.setOnClickListener(null);
        chAddView = null;
        downView.setOnClickListener(null);
        downView = null;
        volAddView.setOnClickListener(null);
        volAddView = null;
        muteView.setOnClickListener(null);
        muteView = null;
    }
}
