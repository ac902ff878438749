/*
 * Supplies login pages to a view pager from a fixed list of title and fragment-factory pairs. When
 * the pager asks for a page, the matching factory is invoked to build its fragment, and only the
 * current page's fragment is resumed. Titles and the page count come straight from the same list.
 */
package com.alnorel.android.screens.login;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public class EmailLoginFragmentPageAdapter extends FragmentPagerAdapter {

    @NonNull
    public final List<AdapterItem> items;

    public EmailLoginFragmentPageAdapter(@NonNull FragmentManager fragmentManager,
                                         @NonNull ArrayList<AdapterItem> adapterItems) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // An empty list is rejected, so getCount is never zero.
        if (adapterItems.isEmpty()) throw new IllegalArgumentException("Invalid fragments list");

        items = adapterItems;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    @NonNull
    public final Fragment getItem(int position) {
        // Each call invokes the factory and returns a new fragment. An index outside the list
        // throws from List.get.
        return items.get(position).fragmentFactory.invoke();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // The title must exist for every position the pager can request.
        return items.get(position).title;
    }

    public static class AdapterItem {

        @NonNull
        public final String title;

        @NonNull
        public final Function0<Fragment> fragmentFactory;

        public AdapterItem(@NonNull String theTitle, @NonNull Function0<Fragment> theFragmentFactory) {
            title = theTitle;
            fragmentFactory = theFragmentFactory;
        }
    }
}
