/*
 * Supplies a fixed list of fragments and matching tab titles to a pager through
 * FragmentPagerAdapter.
 */
package com.melteren.watermeter.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TabFragmentAdapter extends FragmentPagerAdapter {
    private String[] titles;//标题

    private ArrayList<Fragment> fragments;
    
    public TabFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }
    
    @Override
    public int getCount() {
        // The page count comes only from fragments, so titles needs at least as many entries or
        // getPageTitle throws ArrayIndexOutOfBoundsException.
        return fragments.size();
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
