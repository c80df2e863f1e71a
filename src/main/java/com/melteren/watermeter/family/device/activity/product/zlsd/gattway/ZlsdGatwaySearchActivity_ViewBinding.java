/*
 * Copies the three views from the activity's layout into its fields by id and clears them again on
 * unbind. The one-argument constructor searches from the window's decor view. Unbind may run only
 * once: a second call throws because target is already null.
 */
package com.melteren.watermeter.family.device.activity.product.zlsd.gattway;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class ZlsdGatwaySearchActivity_ViewBinding implements Unbinder {
	private ZlsdGatwaySearchActivity target;

	@UiThread
	public ZlsdGatwaySearchActivity_ViewBinding(ZlsdGatwaySearchActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ZlsdGatwaySearchActivity_ViewBinding(ZlsdGatwaySearchActivity target, View source) {
		this.target = target;

		target.mRecycView = Utils.findRequiredViewAsType(source, R.id.recyc_view, "field 'mRecycView'", RecyclerView.class);
		target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeView'", TextView.class);
		target.mSearchCountView = Utils.findRequiredViewAsType(source, R.id.tv_search_count, "field 'mSearchCountView'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ZlsdGatwaySearchActivity target = this.target;
		// Clearing target before the fields makes a second unbind fail at once instead of silently
		// nulling the fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRecycView = null;
		target.mTimeView = null;
		target.mSearchCountView = null;
	}
}
