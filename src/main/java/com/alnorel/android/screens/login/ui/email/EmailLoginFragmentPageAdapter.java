/*
 * Supplies ViewPager pages from a fixed list of title and fragment-factory pairs, one page per
 * list entry. getItem calls the factory for a new fragment and getPageTitle returns the matching
 * title, so the list order fixes both tab order and labels. Built with
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page is resumed.
 */
package com.alnorel.android.screens.login.ui.email;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import kotlin.jvm.functions.Function0;

public class EmailLoginFragmentPageAdapter extends FragmentPagerAdapter {
  private final List<AdapterItem> items;

  public static class AdapterItem {
    final String title;
    final Function0<Fragment> fragmentFactory;

    public AdapterItem(@NonNull String title,
                       @NonNull Function0<Fragment> fragmentFactory) {
      this.title = title;
      this.fragmentFactory = fragmentFactory;
    }
  }

  public EmailLoginFragmentPageAdapter(@NonNull FragmentManager fm,
                                       @NonNull List<AdapterItem> items) {
    super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    // Rejects a null or empty list up front, so getCount is always at least one.
    if (items == null || items.isEmpty()) {
      throw new IllegalArgumentException("Invalid fragments list");
    }
    this.items = items;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @NonNull
  @Override
  public Fragment getItem(int position) {
    // Builds a new fragment on every call; FragmentPagerAdapter calls this only when it has no
    // fragment stored for the position yet.
    return items.get(position).fragmentFactory.invoke();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return items.get(position).title;
  }
}
