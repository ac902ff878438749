/*
 * Hosts three friends-search tabs in a ViewPager: onCreate inflates the layout, installs the
 * toolbar as the action bar with an up arrow, fills a pager adapter with one FriendsSearchFragment
 * per search type and binds the tabs to the pager.
 */
package com.alnorel.android.screens.search.friends;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;

import com.alnorel.android.R;
import com.alnorel.android.model.types.FriendsSearchType;
import com.alnorel.android.screens.BaseActivity;

public class FriendsSearchActivity extends BaseActivity {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friends_search_activity_layout);
        // The toolbar, pager and tabs are looked up and wired on every creation, including after restore.
        {
            toolbar = (Toolbar)findViewById(R.id.friends_search_activity_toolbar);
            viewPager = (ViewPager)findViewById(R.id.friends_search_activity_viewpager);
            tabLayout = (TabLayout)findViewById(R.id.friends_search_activity_tabs);

            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // Pages follow the order of the addFragment calls, so position 0 is contacts, 1 is
            // Facebook and 2 is Twitter.
            FriendsSearchPagerAdapter adapter = new FriendsSearchPagerAdapter(getSupportFragmentManager());
            adapter.addFragment(FriendsSearchFragment.newInstance(FriendsSearchType.CONTACTS));
            adapter.addFragment(FriendsSearchFragment.newInstance(FriendsSearchType.FACEBOOK));
            adapter.addFragment(FriendsSearchFragment.newInstance(FriendsSearchType.TWITTER));
            viewPager.setAdapter(adapter);

            // The tabs are created from the pager's current adapter, one per page, here three.
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    @Override
    protected final void setupViews() {

    }

}
