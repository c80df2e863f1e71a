/*
 * Binds the brand divider, brand row and tip text of BeamFeatureSelectActivity, and sends clicks
 * on the brand, all-codes and smart-search rows to onViewClicked through debouncing listeners. The
 * clickable rows are kept so unbind can detach their listeners. unbind clears everything once and
 * throws if called again.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BeamFeatureSelectActivity_ViewBinding implements Unbinder {
	private BeamFeatureSelectActivity target;

	private View viewByBrand;
	private View viewAllCodes;
	private View viewSmartSearch;

	@UiThread
	public BeamFeatureSelectActivity_ViewBinding(BeamFeatureSelectActivity target) {
		// With no root view given, the window's decor view is searched, so setContentView must
		// already have run.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public BeamFeatureSelectActivity_ViewBinding(final BeamFeatureSelectActivity target, View source) {
		this.target = target;

		View view;
		target.mBrandLine = Utils.findRequiredView(source, R.id.line_brand, "field 'mBrandLine'");
		// The brand row is both a field and a click source, so it is found once, cast to
		// RelativeLayout for mBrandLayout, and kept as viewByBrand for unbind.
		view = Utils.findRequiredView(source, R.id.rl_by_brand, "field 'mBrandLayout' and method 'onViewClicked'");
		target.mBrandLayout = Utils.castView(view, R.id.rl_by_brand, "field 'mBrandLayout'", RelativeLayout.class);
		viewByBrand = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Fails at bind time if the tip view is missing or is not a TextView.
		target.mOtherTips = Utils.findRequiredViewAsType(source, R.id.tv_tips_for_other, "field 'mOtherTips'",
				TextView.class);
		view = Utils.findRequiredView(source, R.id.rl_all_codes, "method 'onViewClicked'");
		viewAllCodes = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_smart_search, "method 'onViewClicked'");
		viewSmartSearch = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		BeamFeatureSelectActivity target = this.target;
		// A second unbind call throws, because target is cleared on the first one.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields means the activity no longer holds the views after unbinding.
		target.mBrandLine = null;
		target.mBrandLayout = null;
		target.mOtherTips = null;

		// Each kept row loses its listener so a late click cannot reach the activity.
		viewByBrand.setOnClickListener(null);
		viewByBrand = null;
		viewAllCodes.setOnClickListener(null);
		viewAllCodes = null;
		viewSmartSearch.setOnClickListener(null);
		viewSmartSearch = null;
	}
}
