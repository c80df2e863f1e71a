/*
 * Connects BrowserActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each view by id and fails if any is absent, and unbind() later clears them.
 * The one-argument constructor searches the activity's whole window.
 */
package com.melteren.watermeter;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BrowserActivity_ViewBinding implements Unbinder {
    private BrowserActivity target;

    private View imgLeftView;

    @UiThread
    public BrowserActivity_ViewBinding(BrowserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BrowserActivity_ViewBinding(final BrowserActivity target, View source) {
        this.target = target;

        View view;
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'tvBaseTitle'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.imgLeft, "method 'onClick'");
        imgLeftView = view;
        // Clicks pass through ButterKnife's debouncing listener before they reach target.onClick
        // with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BrowserActivity target = this.target;
        // The first call nulls target, so a second unbind is refused.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBaseTitle = null;
        target.mWebView = null;

        imgLeftView.setOnClickListener(null);
        imgLeftView = null;
    }
}
