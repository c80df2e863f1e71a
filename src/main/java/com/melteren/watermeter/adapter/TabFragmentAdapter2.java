package com.melteren.watermeter.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.f;
import androidx.fragment.app.j_2;

import java.util.ArrayList;

/**
 * Tabs backed by parallel fragment and title lists indexed by position.
 */
public class TabFragmentAdapter2 extends j_2 {

    private ArrayList<String> titles;
    private ArrayList<Fragment> fragments;


    public TabFragmentAdapter2(f fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int a() {
        // The count follows fragments only, so titles needs at least as many entries.
        return fragments.size();
    }

    @Override
    public Fragment c(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence a(int _position) {
        return titles.get(_position);
    }
    @Override
    public int a(Object object) {
        // POSITION_NONE: pages are rebuilt on every data change
        return -2;
    }
}
