/*
 * Finds the fragment's recycler view and pull-refresh layout in the given view and assigns them,
 * and unbind clears them again.
 */
package com.melteren.watermeter.family.device.activity.product.camera.device;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.melteren.watermeter.R;

public class MRecordListFragment_ViewBinding implements Unbinder {
	private MRecordListFragment fragment;

	@UiThread
	public MRecordListFragment_ViewBinding(MRecordListFragment fragment, View source) {
		this.fragment = fragment;
		// findRequiredViewAsType fails if the id is missing or has another type; the quoted field
		// name appears in that error.
		fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
		fragment.pullRefresh = Utils.findRequiredViewAsType(source, R.id.pull_refresh, "field 'pullRefresh'", PullRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MRecordListFragment target = fragment;
		// Clearing the fragment reference first makes a second unbind throw instead of running
		// twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		fragment = null;
		target.recyclerView = null;
		target.pullRefresh = null;
	}
}
