/*
 * Hosts the setup tutorial as a pager whose pages come from a Wi-Fi or Bluetooth adapter, chosen
 * by the connection type in SetupInfo. SetupInfo arrives in the launch intent and is kept across
 * recreation in the saved state under the same key, and onCreate throws if it is missing. Pages
 * move forward through goToNextPage and onPermissionResult. They move back through onNavigateBack,
 * which leaves for device selection once the first page is reached. Setup events go to the
 * injected metrics factory.
 */
package com.alnorel.android.setup.screens.tutorial;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NavUtils;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alnorel.android.R;
import com.alnorel.android.metrics.MetricType;
import com.alnorel.android.screens.BaseActivity;
import com.alnorel.android.setup.helpers.BluetoothLeHelper;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;
import com.alnorel.android.setup.screens.search.SearchForDeviceActivity;
import com.alnorel.android.setup.screens.selection.SetupDeviceSelectionActivity;
import com.alnorel.android.setup.screens.setup.SetupActivity;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo;
import com.alnorel.android.setup.screens.setup.configuration.SetupMode;

public class SetupTutorialActivity extends BaseActivity
        implements TutorialNextClickListener {
    /**
     * Key for both the launch intent extra and the saved-instance bundle, so onCreate can read
     * SetupInfo from either.
     */
    private static final String EXTRA_SETUP_INFO = "EXTRA_SETUP_INFO";

    /**
     * Package-private so the members injector can assign it; injectDependencies is what sets it,
     * and onCreate and onNavigateBack call it without a null check.
     */
    SetupMetricsFactory metricsFactory;

    private ViewPager2 viewPager;
    /**
     * Non-null once onCreate returns; every other method reads it unchecked.
     */
    private SetupInfo setupInfo;

    public static Intent createIntent(@NonNull final Context context,
                                      @NonNull final SetupInfo setupInfo) {
        final Intent intent = new Intent(context, SetupTutorialActivity.class);
        intent.putExtra(EXTRA_SETUP_INFO, setupInfo);

        return intent;
    }

    @Override
    protected void injectDependencies() {
        final SetupTutorialComponent component = DaggerSetupTutorialComponent.factory().create(getApplicationComponent());
        component.inject(this);
    }

    @Override
    protected void onNavigateBack() {
        super.onNavigateBack();
        // Logged on every back action, whether it only turns a page or leaves the screen.
        metricsFactory.logSetupEvent(MetricType.going_back,
                new SetupMetricsFactory.SetupEventValuesHolder(setupInfo));

        // Past the first page, back scrolls one page left with animation; only from page 0 does it
        // leave the tutorial.
        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
        } else {
            final Intent intent;
            // Only a Wi-Fi change for a known device (id above 0) returns to selection with that
            // id; anything else, including CHANGE_WIFI with id 0, restarts selection in SETUP mode
            // with no id.
            if (SetupMode.CHANGE_WIFI == setupInfo.getMode() && setupInfo.getCubeId() > 0) {
                intent = SetupDeviceSelectionActivity.buildIntent(
                        this,
                        new SetupDeviceSelectionActivity.Arguments(SetupMode.CHANGE_WIFI, setupInfo.getCubeId())
                );
            } else {
                intent = SetupDeviceSelectionActivity.buildIntent(
                        this,
                        new SetupDeviceSelectionActivity.Arguments(SetupMode.SETUP, null)
                );
            }
            // CLEAR_TOP with SINGLE_TOP brings forward an existing selection screen in the task
            // and finishes what sits above it, instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            NavUtils.navigateUpTo(this, intent);
        }
    }

    @Override
    public void goToNextPage() {
        final int currentItem = viewPager.getCurrentItem();
        // Does nothing without an adapter or on the last page: with 3 pages, current item 2 fails
        // 2 < 2 and stays put.
        if (viewPager.getAdapter() != null
                && currentItem < viewPager.getAdapter().getItemCount() - 1) {
            viewPager.setCurrentItem(currentItem + 1, true);
        }
    }

    @Override
    public void onPermissionResult(PermissionType permissionType, boolean isGranted) {
        final boolean shouldSkipToSecondPage =
                setupInfo.getConnectionType() == AlnorelConnectionType.QR
                        && permissionType == PermissionType.LOCATION;
        final boolean shouldSkipBecauseAlreadyGranted = canSkipPermission(permissionType);
        // A location result in a QR setup, or a result canSkipPermission accepts, starts the next
        // setup screen and 500 ms later moves the pager behind it to page 1; any other result only
        // advances one page.
        if (shouldSkipToSecondPage || shouldSkipBecauseAlreadyGranted) {
            openSetupScreen(isGranted);
            viewPager.postDelayed(SetupTutorialActivity.this::skipToSecondPage, 500L);
        } else {
            goToNextPage();
        }
    }

    @Override
    public void onBackPressed() {
        onNavigateBack();
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_tutorial);
        setupToolbar();

        viewPager = findViewById(R.id.pager);

        final Intent intent = getIntent();
        if (intent == null) {
            throw new IllegalArgumentException("Start SetupTutorialActivity via #createIntent() intent");
        }

        // On recreation SetupInfo comes back from the saved bundle and model_selected is not
        // logged again; only a fresh start reads the intent and logs it.
        if (savedInstanceState != null) {
            setupInfo = savedInstanceState.getParcelable(EXTRA_SETUP_INFO);
        } else {
            setupInfo = intent.getParcelableExtra(EXTRA_SETUP_INFO);
            metricsFactory.logSetupEvent(MetricType.model_selected,
                    new SetupMetricsFactory.SetupEventValuesHolder(setupInfo)
                            .withStep(SetupMetricsFactory.MetricsSetupStep.INITIAL_INSTRUCTIONS));
        }

        if (setupInfo == null) {
            throw new IllegalArgumentException("SetupInfo can't be null");
        }

        viewPager.registerOnPageChangeCallback(new TutorialOnPageChangeCallback());
        viewPager.setAdapter(createPagerAdapter());
        // Swiping works only for Wi-Fi; QR and BT pages move only through this class's own calls.
        viewPager.setUserInputEnabled(setupInfo.getConnectionType() == AlnorelConnectionType.WIFI);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A device name starting with "Alnorel " loses that prefix before it fills the title
        // template.
        setTitle(getString(R.string.setup_device_connection_template,
                getDeviceTitle().replace("Alnorel ", "")));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(EXTRA_SETUP_INFO, setupInfo);
        super.onSaveInstanceState(outState);
    }

    private String getDeviceTitle() {
        // Maps device type to a display name; PLAY_2 and PLAY_2_LITE share one, and any other type
        // throws, which would surface from onResume.
        switch (setupInfo.getDeviceType()) {
            case CAMERA:
                return getString(R.string.setup_device_name_camera);
            case CAM:
                return getString(R.string.setup_device_name_cam);
            case CAM_360:
                return getString(R.string.setup_device_name_look);
            case PLAY:
                return getString(R.string.setup_device_name_play);
            case PLAY_2:
            case PLAY_2_LITE:
                return getString(R.string.setup_device_name_play_2);
            case BITES:
                return getString(R.string.setup_device_name_bites);
            case BITES_2:
                return getString(R.string.setup_device_name_bites_2);
            case BITES_3:
                return getString(R.string.setup_device_name_bites_3);
            default:
                throw new IllegalArgumentException("Unsupported DeviceType: " + setupInfo.getDeviceType());
        }
    }

    private FragmentStateAdapter createPagerAdapter() {
        // QR and BT share the Bluetooth pages; the Wi-Fi adapter gets the application context for
        // its string lookups rather than this activity.
        switch (setupInfo.getConnectionType()) {
            case QR:
            case BT:
                return new BTTutorialPagerAdapter(getSupportFragmentManager(), getLifecycle(), setupInfo);
            case WIFI:
                return new WiFiTutorialPagerAdapter(getSupportFragmentManager(), getApplicationContext(),
                        getLifecycle(), setupInfo);
            default:
                throw new IllegalArgumentException(
                        "Unsupported AlnorelConnectionType: " + setupInfo.getConnectionType());
        }
    }

    private void skipToSecondPage() {
        // Jumps to page 1 without animation only when the pager is off page 0 and has at least two
        // pages; on page 0 it stays where it is.
        if (viewPager.getCurrentItem() != 0
                && viewPager.getAdapter() != null
                && viewPager.getAdapter().getItemCount() > 1) {

            viewPager.setCurrentItem(1, false);
        }
    }

    /**
     * For BT with LOCATION_FOR_BLUETOOTH the page is skipped only below API S and only when
     * Bluetooth is already on; from S up it is never skipped. A BLUETOOTH result is skipped for
     * any connection type, and anything else, such as LOCATION_FOR_BLUETOOTH on a non-BT
     * connection, is not.
     */
    private boolean canSkipPermission(final PermissionType permissionType) {
        boolean shouldSkipBecauseAlreadyGranted = false;

        if (setupInfo.getConnectionType() == AlnorelConnectionType.BT
                && permissionType == PermissionType.LOCATION_FOR_BLUETOOTH) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                shouldSkipBecauseAlreadyGranted = BluetoothLeHelper.isBluetoothEnabled();
            }
        } else if (permissionType == PermissionType.BLUETOOTH) {
            shouldSkipBecauseAlreadyGranted = true;
        }

        return shouldSkipBecauseAlreadyGranted;
    }

    private void openSetupScreen(final boolean isGranted) {
        final Intent intent;
        // BT goes on to the device search screen, which does not receive isGranted; QR and Wi-Fi
        // go straight to SetupActivity with it.
        if (setupInfo.getConnectionType() == AlnorelConnectionType.BT) {
            intent = SearchForDeviceActivity.createIntent(
                    this,
                    setupInfo
            );
        } else {
            intent = SetupActivity.createIntent(this, setupInfo, isGranted);
        }
        startActivity(intent);
    }

    private class TutorialOnPageChangeCallback extends ViewPager2.OnPageChangeCallback {
        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
