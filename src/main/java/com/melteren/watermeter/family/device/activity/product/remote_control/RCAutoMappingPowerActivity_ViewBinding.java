/*
 * Wires the views of RCAutoMappingPowerActivity to its fields and click handlers, and later clears
 * them. The two-argument constructor finds each required view by id under source and casts it into
 * the target's field. For the three clickable views it also keeps the view in a private field and
 * attaches a debouncing listener that forwards to the matching target method; the two text views
 * are only assigned. unbind is meant to run once after construction: it nulls the target's fields,
 * detaches the three listeners and drops its own references.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCAutoMappingPowerActivity_ViewBinding implements Unbinder {
    private RCAutoMappingPowerActivity target;
    private View keyView;
    private View nextView;
    private View ignoreView;

    @UiThread
    public RCAutoMappingPowerActivity_ViewBinding(RCAutoMappingPowerActivity target) {
        // Binds against the window's decor view, so every id is searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RCAutoMappingPowerActivity_ViewBinding(final RCAutoMappingPowerActivity target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception findRequiredView throws when the id is
        // absent, so a layout without this id fails at bind time rather than at first use.
        view = Utils.findRequiredView(source, R.id.iv_key, "field 'mKeyImageView' and method 'onKeyClicked'");
        target.mKeyImageView = Utils.castView(view, R.id.iv_key, "field 'mKeyImageView'", ImageView.class);
        keyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onKeyClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mNextButton' and method 'onNext'");
        target.mNextButton = Utils.castView(view, R.id.btn_next, "field 'mNextButton'", Button.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNext(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ignore, "field 'mIgnoreButton' and method 'onIgnore'");
        target.mIgnoreButton = Utils.castView(view, R.id.btn_ignore, "field 'mIgnoreButton'", Button.class);
        ignoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIgnore(p0);
            }
        });
        target.mKeyNameView = Utils.findRequiredViewAsType(source, R.id.tv_key_name, "field 'mKeyNameView'", TextView.class);
        target.mTipsView = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTipsView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RCAutoMappingPowerActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of repeating the
        // teardown.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mKeyImageView = null;
            target.mNextButton = null;
            target.mIgnoreButton = null;
            target.mKeyNameView = null;
            target.mTipsView = null;
            // Listeners are removed through the view references kept here, because the target's
            // matching fields were nulled just above.
            this.keyView.setOnClickListener(null);
            this.keyView = null;
            this.nextView.setOnClickListener(null);
            this.nextView = null;
            this.ignoreView.setOnClickListener(null);
            this.ignoreView = null;
        }
    }
}
