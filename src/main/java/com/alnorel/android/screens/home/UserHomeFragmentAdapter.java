/*
 * Supplies pager pages from a caller-given list of PagerItem, reading each page's fragment and
 * title by position. The list is stored by reference, so the page count follows the caller's list.
 */
package com.alnorel.android.screens.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alnorel.android.R;

import java.util.List;

public class UserHomeFragmentAdapter extends FragmentPagerAdapter {

    private List<PagerItem> pagerItems;

    public UserHomeFragmentAdapter(FragmentManager fm, List<PagerItem> items) {
        super(fm);
        pagerItems = items;
    }

    // Number of pages
    @Override
    public final int getCount() {
        // Valid positions run from 0 to size minus 1; an empty list gives zero pages.
        return pagerItems.size();
    }

    // Fragment shown on the given page
    @Override
    public final Fragment getItem(int position) {
        return pagerItems.get(position).fragment;
    }

    // Title of the given page
    @Override
    public final CharSequence getPageTitle(int position) {
        return pagerItems.get(position).title;
    }

    /**
     * Pairs a page's fragment with its title. The icon id is always set to R.id.icon_only,
     * whatever the arguments.
     */
    public static class PagerItem {
        Fragment fragment;
        final String title;
        private final int iconId;

        public PagerItem(Fragment fragment, String title) {
            this.fragment = fragment;
            this.title = title;
            iconId = R.id.icon_only;
        }
    }
}
