/*
 * Supplies a fixed set of fragment pages whose titles come from the analysisItem string array; the
 * page count follows that title array, not the fragment list.
 */
package com.melteren.watermeter.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;

import java.util.ArrayList;

public class AnalysisPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
	private String[] titles = MyApp.instance.getResources().getStringArray(R.array.analysisItem);
	private ArrayList<Fragment> fragments;

	public AnalysisPagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments) {
		super(fragmentManager);
		this.fragments = fragments;
	}


	@Override
	public int getCount() {
		// Precondition: the fragment list passed in must hold at least one fragment per title, or
		// getItem throws IndexOutOfBoundsException for the later pages.
		return titles.length;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

}
