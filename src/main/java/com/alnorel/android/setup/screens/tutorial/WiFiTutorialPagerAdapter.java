/*
 * Supplies the Wi-Fi tutorial pages according to SetupInfo's stage. Starting from the beginning
 * gives three pages, and starting from step 3 gives four, the extra one being an almost-done page
 * placed first. createFragment and getItemCount both read the stage on every call, so they agree
 * only while that stage stays fixed. In either layout the last page is the connection page built
 * from SetupInfo, and any other stage throws.
 */
package com.alnorel.android.setup.screens.tutorial;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.alnorel.android.R;
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo;
import com.alnorel.android.setup.screens.tutorial.wifi.AlmostDoneWifiTutorialPageFragment;
import com.alnorel.android.setup.screens.tutorial.wifi.WifiTutorialPage1Fragment;
import com.alnorel.android.setup.screens.tutorial.wifi.WifiTutorialPage2Fragment;
import com.alnorel.android.setup.screens.tutorial.wifi.WifiTutorialPageFragment;
import com.alnorel.android.setup.screens.tutorial.wifi.connection.ConnectionWifiTutorialPageFragment;

class WiFiTutorialPagerAdapter extends FragmentStateAdapter {

    /**
     * Read on each call; its stage decides the layout, and it is handed to the final connection
     * page.
     */
    private final SetupInfo setupInfo;
    /**
     * Used only to resolve page message and help strings.
     */
    private final Context context;

    WiFiTutorialPagerAdapter(@NonNull FragmentManager fragmentManager,
                             @NonNull Context context,
                             @NonNull Lifecycle lifecycle,
                             @NonNull SetupInfo setupInfo) {
        super(fragmentManager, lifecycle);
        this.context = context;
        this.setupInfo = setupInfo;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (setupInfo.getStage()) {
            case FROM_BEGIN:
                return createBeginFragment(position);
            case FROM_STEP3:
                return createStep3Fragment(position);
            default:
                throw new IllegalArgumentException("Unsupported SetupStage: " + setupInfo.getStage());
        }
    }

    /**
     * Each count must equal the highest position its builder handles plus one, and must match the
     * withPageCount given to its instruction pages: 3 for FROM_BEGIN, 4 for FROM_STEP3.
     */
    @Override
    public int getItemCount() {
        switch (setupInfo.getStage()) {
            case FROM_BEGIN:
                return 3;
            case FROM_STEP3:
                return 4;
            default:
                throw new IllegalArgumentException("Unsupported SetupStage: " + setupInfo.getStage());
        }
    }

    /**
     * Positions 0 and 1 are the two Wi-Fi instruction pages, numbered steps 1 and 2 of 3, and
     * position 2 is the connection page. The pager asks only for positions below getItemCount, so
     * the default branch is reached only if the two disagree.
     */
    private Fragment createBeginFragment(int position) {
        switch (position) {
            case 0:
                return WifiTutorialPage1Fragment.createInstance(WifiTutorialPageFragment.newPageOptions()
                        .withPictureRes(R.drawable.pc_setup_wifi_picture_go_to_settings)
                        .withStep(1).withPageCount(3)
                        .withMessage(context.getString(R.string.optional_step_1_go_to_wifi_settings))
                        .withHelp(context.getString(R.string.next)));
            case 1:
                return WifiTutorialPage2Fragment.createInstance(WifiTutorialPageFragment.newPageOptions()
                        .withPictureRes(R.drawable.pc_setup_wifi_picture_connect_to_play)
                        .withStep(2).withPageCount(3)
                        .withMessage(context.getString(R.string.optional_step_2_connect_to_device))
                        .withHelp(context.getString(R.string.optional_step_2_next)));
            case 2:
                // Unlike the instruction pages, the connection page gets no step number or page
                // count.
                return ConnectionWifiTutorialPageFragment.newInstance(setupInfo);
            default:
                throw new IllegalArgumentException("Invalid position for fragment:" + position);
        }
    }

    /**
     * The same pages shifted by one: position 0 is the almost-done page (step 1 of 4), the
     * go-to-settings and connect pages become steps 2 and 3, and the connection page moves to
     * position 3. Adding a page here means updating every withStep and withPageCount as well as
     * getItemCount.
     */
    private Fragment createStep3Fragment(int position) {
        switch (position) {
            case 0:
                return AlmostDoneWifiTutorialPageFragment.createInstance(WifiTutorialPageFragment.newPageOptions()
                        .withPictureRes(R.drawable.pc_setup_step_3_1)
                        .withStep(1).withPageCount(4)
                        .withMessage(context.getString(R.string.almost_done))
                        .withHelp(context.getString(R.string.next)));
            case 1:
                return WifiTutorialPage1Fragment.createInstance(WifiTutorialPageFragment.newPageOptions()
                        .withPictureRes(R.drawable.pc_setup_wifi_picture_go_to_settings)
                        .withStep(2).withPageCount(4)
                        .withMessage(context.getString(R.string.optional_step_1_go_to_wifi_settings))
                        .withHelp(context.getString(R.string.next)));
            case 2:
                return WifiTutorialPage2Fragment.createInstance(WifiTutorialPageFragment.newPageOptions()
                        .withPictureRes(R.drawable.pc_setup_wifi_picture_connect_to_play)
                        .withStep(3).withPageCount(4)
                        .withMessage(context.getString(R.string.optional_step_2_connect_to_device))
                        .withHelp(context.getString(R.string.optional_step_2_next)));
            case 3:
                return ConnectionWifiTutorialPageFragment.newInstance(setupInfo);
            default:
                throw new IllegalArgumentException("Invalid position for fragment:" + position);
        }
    }
}
