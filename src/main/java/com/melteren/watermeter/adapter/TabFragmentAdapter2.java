/*
 * Feeds a pager from two parallel lists, returning the fragment and the tab title found at the
 * same index.
 */
package com.melteren.watermeter.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class TabFragmentAdapter2 extends FragmentStatePagerAdapter {

    private ArrayList<String> titles;
    /**
     * Its size sets the page count, so titles needs at least as many entries or getPageTitle will
     * throw.
     */
    private ArrayList<Fragment> fragments;


    public TabFragmentAdapter2(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
    /**
     * POSITION_NONE makes notifyDataSetChanged drop every page and fetch it again from getItem.
     */
    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt on every data change
        return POSITION_NONE;
    }
}
