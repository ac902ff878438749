/*
 * Serves a fixed list of fragments to a ViewPager, one page per fragment, in the order they were
 * added.
 */
package com.alnorel.android.screens.search.friends;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FriendsSearchPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    public FriendsSearchPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    /**
     * Fragments added after the pager already has this adapter need notifyDataSetChanged before
     * the pager sees them.
     */
    public final void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }
}
