/*
 * Pager adapter over a fixed array of tabs, each pairing a title with a ready-made fragment; the
 * page count is the array length, and each position returns that tab's fragment and title.
 */
package com.alnorel.android.screens;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TabsPagerAdapter extends FragmentPagerAdapter {

    private final FragmentTab[] tabs;

    public TabsPagerAdapter(FragmentManager fragmentManager, FragmentTab[] tabs) {
        super(fragmentManager);
        this.tabs = tabs;
    }

    @Override
    public final Fragment getItem(int position) {
        // Returns the same stored fragment instance each time; a position outside the array throws
        // ArrayIndexOutOfBoundsException.
        return tabs[position].fragment;
    }

    @Override
    public final int getCount() {
        return tabs.length;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return tabs[position].title;
    }

    public static class FragmentTab {

        private final String title;
        private final Fragment fragment;

        public FragmentTab(String title, Fragment fragment) {
            // Both values are required, so getItem and getPageTitle never return null for a tab.
            if (title == null) {
                throw new IllegalArgumentException("title shouldn't be null");
            }
            if (fragment == null) {
                throw new IllegalArgumentException("fragment shouldn't be null");
            }
            this.title = title;
            this.fragment = fragment;
        }
    }
}
