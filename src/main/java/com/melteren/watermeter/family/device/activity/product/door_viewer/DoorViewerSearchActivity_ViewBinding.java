/*
 * ButterKnife view binding for DoorViewerSearchActivity. The constructor finds the list, the
 * countdown label and the count label by id under the given root and stores them in the activity's
 * fields. unbind sets them back to null and may be called only once.
 */
package com.melteren.watermeter.family.device.activity.product.door_viewer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class DoorViewerSearchActivity_ViewBinding implements Unbinder {
    private DoorViewerSearchActivity target;

    @UiThread
    public DoorViewerSearchActivity_ViewBinding(DoorViewerSearchActivity target) {
        // With only the activity given, the window's decor view is used as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DoorViewerSearchActivity_ViewBinding(DoorViewerSearchActivity target, View source) {
        this.target = target;

        target.mRecycView = Utils.findRequiredViewAsType(source, R.id.recyc_view, "field 'mRecycView'", RecyclerView.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeView'", TextView.class);
        target.mSearchCountView = Utils.findRequiredViewAsType(source, R.id.tv_search_count, "field 'mSearchCountView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DoorViewerSearchActivity target = this.target;
        // target is nulled just below, so a second unbind throws here instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycView = null;
        target.mTimeView = null;
        target.mSearchCountView = null;
    }
}
