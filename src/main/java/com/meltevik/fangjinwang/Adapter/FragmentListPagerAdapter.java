/*
 * Pages the given BaseFragments in list order, holding the list by reference.
 */
package com.meltevik.fangjinwang.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.meltevik.fangjinwang.application.BaseFragment;

import java.util.ArrayList;

/**
 * One page per fragment of the list, in list order.
 */
public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<BaseFragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks for a fragment only when its FragmentManager holds none for that
        // position, so later list changes may not reach pages already made.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
