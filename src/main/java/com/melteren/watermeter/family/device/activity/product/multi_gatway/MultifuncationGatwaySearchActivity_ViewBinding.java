/*
 * Binds the search screen's list, countdown text and count text to their views by id, and clears
 * those fields again on unbind.
 */
package com.melteren.watermeter.family.device.activity.product.multi_gatway;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MultifuncationGatwaySearchActivity_ViewBinding implements Unbinder {
    private MultifuncationGatwaySearchActivity target;

    @UiThread
    public MultifuncationGatwaySearchActivity_ViewBinding(MultifuncationGatwaySearchActivity target) {
        // Looks the views up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MultifuncationGatwaySearchActivity_ViewBinding(MultifuncationGatwaySearchActivity target, View source) {
        this.target = target;

        // Each lookup is required, so a missing view or one of another type fails binding with the
        // field named in the message.
        target.mRecycView = Utils.findRequiredViewAsType(source, R.id.recyc_view, "field 'mRecycView'", RecyclerView.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeView'", TextView.class);
        target.mSearchCountView = Utils.findRequiredViewAsType(source, R.id.tv_search_count, "field 'mSearchCountView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MultifuncationGatwaySearchActivity target = this.target;
        // A second unbind fails because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycView = null;
        target.mTimeView = null;
        target.mSearchCountView = null;
    }
}
