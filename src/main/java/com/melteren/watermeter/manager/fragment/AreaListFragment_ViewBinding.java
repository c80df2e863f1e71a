/*
 * Binds the area list screen's recyclerView field to the layout view with that id and clears it on
 * unbind. Calling unbind a second time throws IllegalStateException.
 */
package com.melteren.watermeter.manager.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class AreaListFragment_ViewBinding implements Unbinder {
	private AreaListFragment target;
	
	@UiThread
	public AreaListFragment_ViewBinding(AreaListFragment target, View source) {
		this.target = target;
		
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		AreaListFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first makes any later unbind call hit the already-cleared check.
		this.target = null;
		
		target.recyclerView = null;
	}
}
