/*
 * Binds the area user list's search field and sends taps on the search icon to the fragment's
 * onClick, which switches on the view id. The icon view is kept in viewImgSearch so unbind can
 * remove its listener after clearing the field. A second unbind throws IllegalStateException.
 */
package com.melteren.watermeter.manager.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class AreaUserListFragment_ViewBinding implements Unbinder {
	private AreaUserListFragment target;
	
	private View viewImgSearch;
	
	@UiThread
	public AreaUserListFragment_ViewBinding(final AreaUserListFragment target, View source) {
		this.target = target;
		
		View view;
		target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
		// The icon has no field on the fragment, so the description names only the method, for use
		// in the error raised when the id is missing.
		view = Utils.findRequiredView(source, R.id.imgSearch, "method 'onClick'");
		viewImgSearch = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}
	
	@Override
	@CallSuper
	public void unbind() {
		AreaUserListFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.etSearch = null;
		
		viewImgSearch.setOnClickListener(null);
		viewImgSearch = null;
	}
}
