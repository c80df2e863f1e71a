/*
 * Gives a ViewPager a fixed list of fragments, where page i is fragments.get(i). The list is kept
 * by reference, so getCount reflects later changes the caller makes to it.
 */
package com.melteren.watermeter.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public class FragmentsPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter
{

    private ArrayList<Fragment> fragments;

    public FragmentsPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }
}
