/*
 * Hosts the two find-friends tabs in a ViewPager linked to a TabLayout, with contacts first and
 * Facebook second. It creates both fragments itself, records a screen view on creation and
 * navigates up to its parent when leaving.
 */
package com.alnorel.android.screens.users.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.core.app.NavUtils;
import androidx.viewpager.widget.ViewPager;

import com.alnorel.android.R;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.screens.BaseActivity;
import com.alnorel.android.screens.TabsPagerAdapter;

public class FindFriendsActivity extends BaseActivity {

    /**
     * Rejects a null context with IllegalArgumentException rather than building an Intent without
     * one.
     */
    public static Intent createIntent(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        return new Intent(context, FindFriendsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_friends);
        setupToolbar();
        setTitle(R.string.find_friends_title);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.find_friends_tab_layout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.find_friends_view_pager);

        FindFriendsInContactsFragment contactsFragment = FindFriendsInContactsFragment.newInstance();
        FindFriendsInFacebookFragment facebookFragment = FindFriendsInFacebookFragment.newInstance();

        // Titles are empty because each tab shows only an icon; the array order fixes the tab
        // indexes used below.
        final TabsPagerAdapter.FragmentTab[] fragmentTabs = {
                new TabsPagerAdapter.FragmentTab("", contactsFragment),
                new TabsPagerAdapter.FragmentTab("", facebookFragment)
        };
        viewPager.setAdapter(new TabsPagerAdapter(getSupportFragmentManager(), fragmentTabs));

        tabLayout.setupWithViewPager(viewPager);
        // Icons are set after setupWithViewPager, which recreates the tabs from the adapter and
        // would drop icons set earlier.
        tabLayout.getTabAt(0).setIcon(R.drawable.selector_contacts_tab);
        tabLayout.getTabAt(1).setIcon(R.drawable.selector_facebook_tab);

        AnalyticsManager.getInstance().trackScreen(getString(R.string.ga_screen_add_people));
    }

    @Override
    protected final void injectDependencies() { }

    @Override
    protected final void onNavigateBack() {
        super.onNavigateBack();
        // Runs the base handling first, then returns to the parent activity declared for this one.
        NavUtils.navigateUpFromSameTask(this);
    }
}
