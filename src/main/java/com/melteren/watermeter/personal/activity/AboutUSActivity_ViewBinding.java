/*
 * Wires AboutUSActivity's tvVersion field and its click handler to the inflated layout, and undoes
 * that wiring in unbind. The one-argument constructor binds against the window's decor view.
 * unbind may run only once: it clears the field, removes the listener, and throws if it is called
 * again.
 */
package com.melteren.watermeter.personal.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class AboutUSActivity_ViewBinding implements Unbinder {
    private AboutUSActivity target;

    private View versionView;

    @UiThread
    public AboutUSActivity_ViewBinding(AboutUSActivity aboutUSActivity) {
        // Binding against the decor view reaches every view the activity inflated with
        // setContentView.
        this(aboutUSActivity, aboutUSActivity.getWindow().getDecorView());
    }

    @UiThread
    public AboutUSActivity_ViewBinding(final AboutUSActivity target, View source) {
        this.target = target;

        // Throws if the layout has no tvVersion; the same view gets the field and the debounced
        // click forwarding to onClick.
        View tvVersion = Utils.findRequiredView(source, R.id.tvVersion, "field 'tvVersion' and method 'onClick'");
        target.tvVersion = Utils.castView(tvVersion, R.id.tvVersion, "field 'tvVersion'", TextView.class);
        versionView = tvVersion;
        tvVersion.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutUSActivity aboutUSActivity = this.target;
        if (aboutUSActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes any later unbind call throw.
        this.target = null;

        aboutUSActivity.tvVersion = null;

        // Removes the listener so the view no longer holds the activity through the anonymous
        // listener.
        versionView.setOnClickListener(null);
        versionView = null;

    }
}
