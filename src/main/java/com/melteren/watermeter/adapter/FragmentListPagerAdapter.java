/*
 * State-saving pager adapter over a list of fragments that callers build up one at a time with
 * addFragment.
 */
package com.melteren.watermeter.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class FragmentListPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    private Context context;
    private final List<Fragment> fragments = new ArrayList<>();

    public FragmentListPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;
    }

    /**
     * Does not notify the pager, so fragments should be added before the adapter is attached, or
     * be followed by notifyDataSetChanged.
     */
    public void addFragment(Fragment item) {
        this.fragments.add(item);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
