package com.melteren.watermeter.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.f;
import androidx.fragment.app.i;

import java.util.ArrayList;

public class TabFragmentAdapter extends i {
    private String[] titles;//标题

    private ArrayList<Fragment> fragments;
    
    public TabFragmentAdapter(f fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }
    
    @Override
    public int a() {
        // The page count follows the fragment list, not the titles.
        return fragments.size();
    }
    
    @Override
    public Fragment c(int position) {
        
        return fragments.get(position);
    }
    
    @Override
    public CharSequence a(int position) {
        
        // titles must have at least as many entries as fragments, or asking for an extra page's
        // title throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
