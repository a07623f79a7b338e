/*
 * Pages a fixed list of fragments with a parallel array of titles, and remembers the page fragment
 * the pager last made primary. Because of BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible
 * fragment is resumed, and the others stop at started.
 */
package com.lc.solontechnologiesapp.adapter;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BaseFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private Fragment fragment;
    /**
     * Must have at least as many entries as mFragments, or getPageTitle throws for the later
     * positions.
     */
    private String [] strings;
    private Context context;

    public BaseFragmentAdapter(Context context,FragmentManager fm, List<Fragment> fragments, String[] strings) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
        this.strings = strings;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        Log.e("第几个",  "    "+position);
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position){

        return  this.strings[position];
    }


    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Refreshed each time the pager picks its primary page, so it tracks the page the user is
        // on.
        fragment = (Fragment) object;
    }


    //返回当前正当显示的Fragment
    public Fragment getCurrentFragment(){
        // Returns null until the pager has set a primary item for the first time.
        return fragment;
    }

}
