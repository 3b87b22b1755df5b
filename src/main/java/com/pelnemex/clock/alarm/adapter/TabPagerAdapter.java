/*
 * Feeds a ViewPager the list of BaseFragment pages given to the constructor, through
 * FragmentPagerAdapter. Page count and pages come straight from that list. A tab title is taken
 * from the titles list only when it exists and has exactly one title per page.
 */
package com.pelnemex.clock.alarm.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelnemex.clock.alarm.base.BaseFragment;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<BaseFragment> fragments;
    private ArrayList<String> titles;

    public TabPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
        // A null list is replaced with an empty one, so getCount returns 0 instead of throwing.
        if(fragments == null){
            this.fragments = new ArrayList<>();
        }
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // position is not range-checked here; ArrayList.get throws for any position outside 0 to
        // size-1.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(titles != null && titles.size() == fragments.size()){
            return titles.get(position);
        }
        // When the titles list is missing or its size differs from the page count, the superclass
        // title is used instead.
        return super.getPageTitle(position);
    }
}
