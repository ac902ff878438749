/*
 * Builds the Wi-Fi tutorial pages for the stage stored in SetupInfo. FROM_BEGIN shows three pages,
 * and FROM_STEP3 shows four because an "almost done" page comes first. In both cases the last page
 * is the connection page, which receives the SetupInfo itself. getItem creates a new fragment on
 * every call and sets its indicator step to the position plus one, with a page count that must
 * match what getCount returns for the same stage. Any other stage throws in both methods.
 */
package com.alnorel.android.screens.setup.tutorial;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alnorel.android.R;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupInfo;
import com.alnorel.android.screens.setup.tutorial.wifi.AlmostDoneWifiTutorialPageFragment;
import com.alnorel.android.screens.setup.tutorial.wifi.WifiTutorialPage1Fragment;
import com.alnorel.android.screens.setup.tutorial.wifi.WifiTutorialPage2Fragment;
import com.alnorel.android.screens.setup.tutorial.wifi.WifiTutorialPageFragment;
import com.alnorel.android.screens.setup.tutorial.wifi.connection.ConnectionWifiTutorialPageFragment;

class WiFiTutorialPagerAdapter extends FragmentStatePagerAdapter {

    private final Context context;
    private final SetupInfo setupInfo;

    WiFiTutorialPagerAdapter(FragmentManager fm, Context context, SetupInfo setupInfo) {
        super(fm);

        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }

        if (setupInfo == null) {
            throw new IllegalArgumentException("SetupInfo can't be null");
        }

        this.context = context;
        this.setupInfo = setupInfo;
    }

    /**
     * Each call creates a new fragment. The pager is expected to ask only for positions below
     * getCount, and any other position throws.
     */
    @Override
    public final Fragment getItem(int i) {
        switch (setupInfo.getSetupStage()) {
            case FROM_BEGIN: {
                switch (i) {
                    case 0: {
                        // Page options are filled field by field: the picture goes in directly,
                        // and the step, page count, message and help text are set through the
                        // chained setters.
                        WifiTutorialPageFragment.PageOptions options = WifiTutorialPageFragment.newPageOptions();
                        options.devicePictureRes = R.drawable.ic_enable_setup_mode_camera;
                        return WifiTutorialPage1Fragment.newInstance(
                                options
                                        .setIndicatorStep(1)
                                        .setPageCount(3)
                                        .setMessage(context.getString(R.string.wifi_tutorial_page1_message))
                                        .setHelp(context.getString(R.string.wifi_tutorial_page_help))
                        );
                    }
                    case 1: {
                        WifiTutorialPageFragment.PageOptions options = WifiTutorialPageFragment.newPageOptions();
                        options.devicePictureRes = R.drawable.img_alnorel_camera;
                        return WifiTutorialPage2Fragment.newInstance(
                                options
                                        .setIndicatorStep(2)
                                        .setPageCount(3)
                                        .setMessage(context.getString(R.string.wifi_tutorial_page2_message))
                                        .setHelp(context.getString(R.string.wifi_tutorial_page2_help))
                        );
                    }
                    case 2: {
                        // The connection page takes the whole SetupInfo instead of page options,
                        // and it has no indicator step set here.
                        return ConnectionWifiTutorialPageFragment.newInstance(setupInfo);
                    }
                    default: {
                        throw new IllegalArgumentException("Invalid position for fragment:" + i);
                    }
                }
            }
            // Same pages as FROM_BEGIN, shifted one position later by the leading "almost done"
            // page, so every step is one higher and the page count is 4.
            case FROM_STEP3: {
                switch (i) {
                    case 0: {
                        WifiTutorialPageFragment.PageOptions options = WifiTutorialPageFragment.newPageOptions();
                        options.devicePictureRes = R.drawable.ic_almost_done;
                        return AlmostDoneWifiTutorialPageFragment.newInstance(
                                options
                                        .setIndicatorStep(1)
                                        .setPageCount(4)
                                        .setMessage(context.getString(R.string.wifi_tutorial_page_almost_done_message))
                                        .setHelp(context.getString(R.string.wifi_tutorial_page_help))
                        );
                    }
                    case 1: {
                        WifiTutorialPageFragment.PageOptions options = WifiTutorialPageFragment.newPageOptions();
                        options.devicePictureRes = R.drawable.ic_enable_setup_mode_camera;
                        // Same first instruction page as FROM_BEGIN position 0, but at step 2 of
                        // 4.
                        return WifiTutorialPage1Fragment.newInstance(
                                options
                                        .setIndicatorStep(2)
                                        .setPageCount(4)
                                        .setMessage(context.getString(R.string.wifi_tutorial_page1_message))
                                        .setHelp(context.getString(R.string.wifi_tutorial_page_help))
                        );
                    }
                    case 2: {
                        WifiTutorialPageFragment.PageOptions options = WifiTutorialPageFragment.newPageOptions();
                        options.devicePictureRes = R.drawable.img_alnorel_camera;
                        return WifiTutorialPage2Fragment.newInstance(
                                options
                                        .setIndicatorStep(3)
                                        .setPageCount(4)
                                        .setMessage(context.getString(R.string.wifi_tutorial_page2_message))
                                        .setHelp(context.getString(R.string.wifi_tutorial_page2_help))
                        );
                    }
                    case 3: {
                        // The last page is the connection page here too, now at position 3.
                        return ConnectionWifiTutorialPageFragment.newInstance(setupInfo);
                    }
                    default: {
                        throw new IllegalArgumentException("Invalid position for fragment:" + i);
                    }
                }
            }
            default: {
                throw new IllegalArgumentException("Unsupported SetupStage: " + setupInfo.getSetupStage());
            }
        }
    }

    /**
     * These counts must match the positions handled in getItem: 3 means positions 0 to 2, and 4
     * means positions 0 to 3.
     */
    @Override
    public final int getCount() {
        switch (setupInfo.getSetupStage()) {
            case FROM_BEGIN: {
                return 3;
            }
            case FROM_STEP3:
                return 4;
            default: {
                throw new IllegalArgumentException("Unsupported SetupStage: " + setupInfo.getSetupStage());
            }
        }

    }
}
