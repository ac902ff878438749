package com.alnorel.android.screens.setup.tutorial;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.s;

import com.alnorel.android.screens.setup.setup_process.configuration.SetupInfo;
import com.alnorel.android.screens.setup.tutorial.bt.TutorialFragmentsProvider;

/**
 * Pages are built once in the constructor by TutorialFragmentsProvider, and getItem returns those
 * same instances. A position outside the array throws ArrayIndexOutOfBoundsException.
 */
class BTTutorialPagerAdapter extends s {

    private final SetupInfo setupInfo;
    private final Fragment[] fragments;

    BTTutorialPagerAdapter(FragmentManager fm, SetupInfo setupInfo) {
        super(fm);

        if (setupInfo == null) {
            throw new IllegalArgumentException("SetupInfo can't be null");
        }

        this.setupInfo = setupInfo;
        this.fragments = TutorialFragmentsProvider.createFragments(this.setupInfo);
    }

    @Override
    public final Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public final int getCount() {
        return fragments.length;
    }
}
