package com.alnorel.android.screens.search.friends;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.q;

import java.util.ArrayList;
import java.util.List;

public class FriendsSearchPagerAdapter extends q {
    private List<Fragment> fragments = new ArrayList<>();

    public FriendsSearchPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * ArrayList.get throws IndexOutOfBoundsException for a position outside the added pages.
     */
    @Override
    public final Fragment a(int position) {
        return fragments.get(position);
    }

    @Override
    public final int c() {
        return fragments.size();
    }

    /**
     * Positions follow the insertion order, so add all pages before the adapter is given to a
     * pager.
     */
    public final void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }
}
