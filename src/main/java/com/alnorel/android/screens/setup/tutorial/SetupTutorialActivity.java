/*
 * Shows the setup tutorial as swipeable pages. The SetupInfo arrives under the extra
 * "EXTRA_SETUP_INFO", is written back under the same key on save, and is read from saved state
 * first when the activity is recreated. The connection type picks either the Bluetooth or the
 * Wi-Fi pager adapter. Pages move forward through onNextClick, and each page selection is logged.
 * onStart sends an analytics event, and onResume sets the title from the device type. Back and up
 * both return to ChooseDeviceSetupActivity in setup mode or change-WiFi mode.
 */
package com.alnorel.android.screens.setup.tutorial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.NavUtils;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alnorel.android.R;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.screens.BaseActivity;
import com.alnorel.android.screens.setup.choose_device.ChooseDeviceSetupActivity;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupInfo;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupMode;
import com.alnorel.logger.Logger;
import com.alnorel.logger.model.LogEntry;

public class SetupTutorialActivity extends BaseActivity implements TutorialNextClickListener {

    private ViewPager viewPager;
    private SetupInfo setupInfo;

    /**
     * Both arguments are checked, so the activity always receives a non-null SetupInfo under the
     * key that onCreate reads.
     */
    public static Intent createIntent(Context context, SetupInfo setupInfo) {
        if (context == null) {
            throw new IllegalArgumentException("context can't be null");
        }
        if (setupInfo == null) {
            throw new IllegalArgumentException("setupInfo can't be null");
        }

        Intent intent = new Intent(context, SetupTutorialActivity.class);
        intent.putExtra("EXTRA_SETUP_INFO", setupInfo);

        return intent;
    }

    @Override
     protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_tutorial);
        setupToolbar();

        viewPager = (ViewPager) findViewById(R.id.setup_tutorial_view_pager);

        Intent i = getIntent();
        if (i == null) {
            throw new IllegalArgumentException("Start SetupTutorialActivity via #createIntent() intent");
        }

        // Saved state wins over the launch intent, so a recreated activity keeps the SetupInfo it
        // last saved in onSaveInstanceState.
        if (savedInstanceState != null) {
            setupInfo = savedInstanceState.getParcelable("EXTRA_SETUP_INFO");
        } else {
            setupInfo = i.getParcelableExtra("EXTRA_SETUP_INFO");
        }

        if (setupInfo == null) {
            throw new IllegalArgumentException("SetupInfo can't be null");
        }

        // The page listener is attached before the adapter is set.
        viewPager.addOnPageChangeListener(new TutorialPageChangeListener());

        final FragmentStatePagerAdapter adapter;
        // The adapter is chosen by connection type: BT pages come from a fixed array, and WIFI
        // pages depend on the setup stage. Any other type throws and stops onCreate.
        switch (setupInfo.getAlnorelConnectionType()) {
            case BT:
                adapter = new BTTutorialPagerAdapter(getSupportFragmentManager(), setupInfo);
                break;
            case WIFI:
                adapter = new WiFiTutorialPagerAdapter(getSupportFragmentManager(), getApplicationContext(), setupInfo);
                break;
            default:
                throw new IllegalArgumentException("Unsupported AlnorelConnectionType: " + setupInfo.getAlnorelConnectionType());
        }
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including returns from the background, and tags the event with the
        // setup label, platform and architecture.
        AnalyticsManager.Builder builder = AnalyticsManager.getInstance().newSetupEvent()
                .setActionRes(R.string.ga_actions_tutorial);
        builder.label = setupInfo.getLabel();
        builder.putParam("platform", setupInfo.getDeviceType().getLabel())
                .putParam("arch", setupInfo.getArchType().getLabel())
                .send();
    }

    @Override
    protected void onResume() {
        super.onResume();
        final String deviceName;
        // The device name fills the title format string; an unknown device type throws.
        switch (setupInfo.getDeviceType()) {
            case CAMERA: {
                deviceName = getString(R.string.alnorel_camera);
                break;
            }
            case PLAY: {
                deviceName = getString(R.string.alnorel_play);
                break;
            }
            case BITES: {
                deviceName = getString(R.string.alnorel_bites);
                break;
            }
            default: {
                throw new IllegalArgumentException("Unsupported DeviceType: " + setupInfo.getDeviceType());
            }
        }
        setTitle(getString(R.string.setup_tutorial_title, deviceName));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The SetupInfo is saved before calling super, under the same key that onCreate reads
        // back.
        outState.putParcelable("EXTRA_SETUP_INFO", setupInfo);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected final void onNavigateBack() {
        super.onNavigateBack();

        Intent upIntent;
        // In change-WiFi mode the target screen gets the cube id; otherwise it is opened for a new
        // setup.
        if (SetupMode.CHANGE_WIFI == setupInfo.getSetupMode()) {
            upIntent = ChooseDeviceSetupActivity.createChangeWifiIntent(this, setupInfo.getCubeId());
        } else {
            upIntent = ChooseDeviceSetupActivity.createSetupIntent(this);
        }

        // CLEAR_TOP with SINGLE_TOP brings back an existing target activity and removes the
        // screens above it, instead of stacking a new copy.
        upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        NavUtils.navigateUpTo(this, upIntent);
    }

    @Override
    public void onBackPressed() {
        // The system back button takes the same path as the toolbar up action.
        onNavigateBack();
    }

    @Override
    protected final void injectDependencies() {
    }

    @Override
    public final void onNextClick() {
        // Moves one page forward with a smooth scroll and does nothing on the last page. Example:
        // with 3 pages, position 2 stays at 2.
        int currentPagePosition = viewPager.getCurrentItem();

        if (currentPagePosition < viewPager.getAdapter().getCount() - 1) {
            viewPager.setCurrentItem(currentPagePosition + 1, true);
        }
    }

    private class TutorialPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        // Logs every tutorial page the user reaches
        @Override
        public final void onPageSelected(int position) {
            // Positions are zero-based, so page numbers are logged from 1 and the whole SetupInfo
            // is attached as data.
            LogEntry.Builder builder = new LogEntry.Builder();
            builder.level = "dbg";
            LogEntry.Builder messageBuilder = builder.message("Setup " + setupInfo.getAlnorelConnectionType().name() + " device: page " + (position + 1));
            messageBuilder.data = setupInfo;
            Logger.log(LogScopes.SETUP, messageBuilder.build());
        }

        @Override
        public final void onPageScrollStateChanged(int state) {
        }
    }
}
