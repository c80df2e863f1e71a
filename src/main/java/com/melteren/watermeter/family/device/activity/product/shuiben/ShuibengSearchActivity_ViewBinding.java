/*
 * A ButterKnife binding for ShuibengSearchActivity that looks up a RecyclerView and two TextViews
 * by id, assigns them to the activity's fields, and sets those fields back to null on unbind.
 */
package com.melteren.watermeter.family.device.activity.product.shuiben;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class ShuibengSearchActivity_ViewBinding implements Unbinder {
    private ShuibengSearchActivity target;

    @UiThread
    public ShuibengSearchActivity_ViewBinding(ShuibengSearchActivity target) {
        // This overload searches the activity's decor view, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShuibengSearchActivity_ViewBinding(ShuibengSearchActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted
        // field name appears in that error.
        target.mRecycView = Utils.findRequiredViewAsType(source, R.id.recyc_view, "field 'mRecycView'", RecyclerView.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeView'", TextView.class);
        target.mSearchCountView = Utils.findRequiredViewAsType(source, R.id.tv_search_count, "field 'mSearchCountView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShuibengSearchActivity target = this.target;
        // unbind can succeed only once, because the first call clears target and a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycView = null;
        target.mTimeView = null;
        target.mSearchCountView = null;
    }
}
