/*
 * Connects AnalysisFragment's view fields to the inflated layout. The constructor looks up the
 * pager and the toolbar by id and assigns them, and unbind clears them again.
 * findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
package com.melteren.watermeter.analysis.fragement;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.CustomViewPager;

public class AnalysisFragment_ViewBinding implements Unbinder {
    private AnalysisFragment target;

    @UiThread
    public AnalysisFragment_ViewBinding(AnalysisFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.cvp, "field 'mViewPager'", CustomViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AnalysisFragment target = this.target;
        if (target == null) {
            // A second unbind fails here, because the first one nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewPager = null;
        target.toolbar = null;
    }
}
