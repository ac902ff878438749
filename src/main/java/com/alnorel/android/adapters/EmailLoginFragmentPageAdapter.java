/*
 * Pager adapter over a non-empty list of items, each pairing a fragment class with a page title.
 * getItem builds a new fragment by reflection for the requested position, and getPageTitle returns
 * that item's title. When instantiation fails, the exception is logged, reported, and replaced by
 * a blank Fragment, so a bad class shows an empty page instead of crashing.
 */
package com.alnorel.android.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alnorel.ErrorReporter;
import com.alnorel.android.ChainedException;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.logger.Logger;

import java.util.List;

public class EmailLoginFragmentPageAdapter extends FragmentPagerAdapter {

    private final List<AdapterItem> items;

    public EmailLoginFragmentPageAdapter(FragmentManager fm, List<AdapterItem> items) {
        super(fm);
        // An empty list is rejected here; a null list fails on the size call instead.
        if (items.size() == 0) {
            throw new IllegalArgumentException("Invalid fragments list");
        }
        this.items = items;
    }

    @Override
    public final Fragment getItem(int pos) {
        return createFragment(items.get(pos));
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    private static Fragment createFragment(AdapterItem item) {
        Fragment f;
        try {
            // getConstructor finds only a public no-argument constructor, so any fragment class
            // without one takes the fallback path below.
            f = item.fragmentClass.getConstructor().newInstance();
        } catch (Exception e) {
            Logger.info(LogScopes.SOCIAL, "EmailLoginFragmentPageAdapter", "", e);
            ErrorReporter.report(new ChainedException(e));
            f = new Fragment();
        }
        return f;
    }
    
    @Override
    public final CharSequence getPageTitle(int position) {
        return items.get(position).title;
    }

    public static class AdapterItem {

        Class<? extends Fragment> fragmentClass;
        String title;

        public AdapterItem(Class<? extends Fragment> fragmentClass, String title) {
            this.fragmentClass = fragmentClass;
            this.title = title;
        }
    }
}
