/*
 * Supplies tutorial pages for a Bluetooth setup from a fragment array that is built once, in the
 * constructor, from the given SetupInfo. getItem returns the stored instance at each position, and
 * getCount is the array length.
 */
package com.alnorel.android.screens.setup.tutorial;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alnorel.android.screens.setup.setup_process.configuration.SetupInfo;
import com.alnorel.android.screens.setup.tutorial.bt.TutorialFragmentsProvider;

class BTTutorialPagerAdapter extends FragmentStatePagerAdapter {

    private final SetupInfo setupInfo;
    private final Fragment[] fragments;

    BTTutorialPagerAdapter(FragmentManager fm, SetupInfo setupInfo) {
        super(fm);

        if (setupInfo == null) {
            throw new IllegalArgumentException("SetupInfo can't be null");
        }

        this.setupInfo = setupInfo;
        // The fragments are created once here, so repeated getItem calls hand back the same
        // instances rather than new ones.
        this.fragments = TutorialFragmentsProvider.createFragments(this.setupInfo);
    }

    @Override
    public final Fragment getItem(int position) {
        // A position outside the array throws ArrayIndexOutOfBoundsException.
        return fragments[position];
    }

    @Override
    public final int getCount() {
        return fragments.length;
    }
}
