/*
 * Assembles the Bluetooth tutorial pages in display order: the pre-tutorial page first, then the
 * page that BTTutorialPageFragment.newInstance returns. A null SetupInfo throws from
 * PreTutorialFragment.newInstance before the second page is made.
 */
package com.alnorel.android.screens.setup.tutorial.bt;

import androidx.fragment.app.Fragment;

import com.alnorel.android.screens.setup.setup_process.configuration.SetupInfo;

import java.util.ArrayList;
import java.util.List;

public class TutorialFragmentsProvider {
    public static Fragment[] createFragments(SetupInfo info) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(PreTutorialFragment.newInstance(info));
        fragments.add(BTTutorialPageFragment.newInstance(info));

        return fragments.toArray(new Fragment[fragments.size()]);
    }
}
