/*
 * Runs the Bluetooth search step of setup. A scanning view shows until the presenter reports the
 * first device, and then a selectable list replaces it and sends the user's choices back to the
 * presenter. The SetupInfo given at launch is the shared state: it is restored after recreation,
 * filled in on confirm and handed to the next screen. A one-minute timer, started on each resume
 * and stopped on pause or on the first device, opens the alternative setup screen if nothing turns
 * up. Lifecycle and exit events go to the presenter, and each step logs a setup metric.
 */
package com.alnorel.android.setup.screens.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.R;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.metrics.MetricType;
import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.screens.BaseActivity;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;
import com.alnorel.android.setup.screens.search.scan.ScanViewDelegate;
import com.alnorel.android.setup.screens.search.select.SelectDeviceViewDelegate;
import com.alnorel.android.setup.screens.setup.SetupActivity;
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class SearchForDeviceActivity extends BaseActivity implements SearchForDeviceContract.View {

    /**
     * Filled through injectDependencies and must be set before onCreate runs initialize, which
     * attaches this view and the device type to it.
     */
    @Inject SearchForDeviceContract.Presenter presenter;
    @Inject
    SetupMetricsFactory metricsFactory;

    /**
     * Both delegates are created in initialize and bound to the same content view in onCreate, and
     * the code keeps exactly one of them shown.
     */
    private ScanViewDelegate scanViewDelegate;
    private SelectDeviceViewDelegate selectDeviceViewDelegate;

    /**
     * Loaded from saved state or the launch intent and never null after initialize. onConfirm
     * changes it in place before passing it on.
     */
    private SetupInfo setupInfo;
    /**
     * The content view that both delegates bind to and snackbars anchor on; it stays null until
     * onCreate looks it up.
     */
    private View anchorView;

    /**
     * The pending not-found timeout, or null when none is scheduled; it is only touched inside the
     * two synchronized timer methods.
     */
    private Timer timer;

    /**
     * initialize throws if the EXTRA_SETUP_INFO extra is missing, and saved state reuses the same
     * key.
     */
    public static Intent createIntent(@NonNull Context context, @NonNull SetupInfo setupInfo) {
        final Intent intent = new Intent(context, SearchForDeviceActivity.class);
        intent.putExtra("EXTRA_SETUP_INFO", setupInfo);
        return intent;
    }

    @Override
    protected void injectDependencies() {
        DaggerSearchForDeviceComponent.newFactory().create(getApplicationComponent()).inject(this);
    }

    @Override
    protected void onNavigateBack() {
        // Toolbar back logs going_back and always finishes the activity, while the system back
        // path in onBackPressed logs nothing.
        metricsFactory.logSetupEvent(MetricType.going_back, new SetupMetricsFactory.SetupEventValuesHolder(setupInfo));
        presenter.handleExit();
        super.onNavigateBack();
        finish();
    }

    @Override
    public void resetScanning() {
        // Undoes the first-device switch, going back to the view state onCreate sets up.
        selectDeviceViewDelegate.resetList();
        selectDeviceViewDelegate.hide();
        scanViewDelegate.show();
    }

    @Override
    public void showMessage(@NonNull final String message) {
        // Messages that arrive before onCreate has found the content view are dropped.
        if (anchorView != null) {
            SnackbarHelper.show(anchorView, message);
        }
    }

    @Override
    public Context getContext() {
        // The activity itself is the presenter's context, so resources and intents resolve against
        // this screen.
        return this;
    }

    @Override
    public void onBackPressed() {
        presenter.handleExit();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_for_device);

        setupToolbar();
        // Must run before the delegates are used below, because it creates them and loads
        // setupInfo.
        initialize(savedInstanceState);

        anchorView = findViewById(R.id.content_view);
        // The scan view starts visible and the list hidden; onBluetoothDeviceFound swaps them when
        // the first device arrives.
        scanViewDelegate.bind(anchorView);
        scanViewDelegate.show();

        selectDeviceViewDelegate.bind(anchorView, setupInfo, new SelectDeviceActionListenerImpl());
        selectDeviceViewDelegate.hide();
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The timeout is cancelled first so it cannot fire and open another screen while this one
        // is paused.
        cancelNotFoundTimeout();
        presenter.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
        // Each resume starts a fresh one-minute window, so time spent paused does not count.
        scheduleNotFoundTimeout();

        // The title uses the device name with a fixed leading word and its trailing space removed;
        // getDeviceName throws for any type it does not list.
        setTitle(getString(R.string.person_setup_device_name_title,
                getDeviceName().replace("Examplebrand ", "")));
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        // Stored under the launch key so initialize restores it, including any changes made by
        // onConfirm.
        outState.putParcelable("EXTRA_SETUP_INFO", setupInfo);
        super.onSaveInstanceState(outState);
    }

    private void initialize(@Nullable final Bundle savedInstanceState) {
        final Intent intent = getIntent();
        // Saved state wins over the intent, so a recreated activity keeps the info it held rather
        // than the launch value.
        if (savedInstanceState != null) {
            setupInfo = savedInstanceState.getParcelable("EXTRA_SETUP_INFO");
        } else if (intent != null) {
            setupInfo = intent.getParcelableExtra("EXTRA_SETUP_INFO");
        }

        if (setupInfo == null) {
            throw new IllegalArgumentException("SetupInfo can't be null, start via " +
                    "SearchForDeviceActivity#createIntent()");
        }

        final DeviceType deviceType = setupInfo.getDeviceType();
        // The scan view depends on the device type, while the select view is the same for every
        // type.
        scanViewDelegate = ScanViewDelegate.forDeviceType(deviceType);
        selectDeviceViewDelegate = new SelectDeviceViewDelegate();

        presenter.setView(this);
        presenter.setDeviceType(deviceType);
    }

    private String getDeviceName() {
        // Maps each of the five listed device types to its display string; any other type throws
        // IllegalArgumentException.
        switch (setupInfo.getDeviceType()) {
            case PLAY:
                return getString(R.string.device_name_play);
            case BITES:
                return getString(R.string.device_name_bites);
            case PLAY_2:
                return getString(R.string.device_name_play2);
            case BITES_2:
                return getString(R.string.device_name_bites2);
            case BITES_3:
                return getString(R.string.device_name_bites3);
            default:
                throw new IllegalArgumentException("Unsupported DeviceType:" + setupInfo.getDeviceType());
        }
    }

    // Opens the "try another setup" screen if no device shows up within a minute
    private synchronized void scheduleNotFoundTimeout() {
        // Cancelling first means at most one timer is pending, even if this runs twice in a row.
        cancelNotFoundTimeout();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread 60 * 1000 = 60000 ms after scheduling and uses
                // setupInfo as it is at that moment.
                metricsFactory.logSetupEvent(MetricType.devices_not_found, new SetupMetricsFactory.SetupEventValuesHolder(getSetupInfo()));
                startActivity(LetsTryAnotherSetupActivity.createIntent(SearchForDeviceActivity.this, getSetupInfo()));
            }
        }, 60 * 1000);
    }

    private synchronized void cancelNotFoundTimeout() {
        // Does nothing when no timer exists. Clearing the field lets the next schedule start a new
        // Timer.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    @Override
    public void onDeviceChanged(@NonNull final BTDeviceWrapper device) {
        // Null is checked at runtime despite the annotation, as in the other two device callbacks.
        if (device == null) {
            throw new IllegalArgumentException("BTDeviceWrapper can't be null");
        }

        selectDeviceViewDelegate.onDeviceHighlightedPublic(device);
    }

    @Override
    public void onBluetoothDeviceFound(@NonNull final BTDeviceWrapper device) {
        if (device == null) {
            throw new IllegalArgumentException("BTDeviceWrapper can't be null");
        }

        // The count is read before adding, so this branch runs while the list reports zero
        // devices. It swaps scan for list and stops the timeout.
        if (selectDeviceViewDelegate.getDeviceCount() == 0) {
            // First device appeared
            scanViewDelegate.hide();
            selectDeviceViewDelegate.show();
            cancelNotFoundTimeout();
        }

        selectDeviceViewDelegate.addDevice(device);
        // The count is read after addDevice, so the logged number includes this device.
        metricsFactory.logSetupEvent(MetricType.bt_device_found,
                new SetupMetricsFactory.SetupEventValuesHolder(setupInfo)
                        .withNumberOfBtDevices(selectDeviceViewDelegate.getDeviceCount())
                .withStep(SetupMetricsFactory.MetricsSetupStep.FOUND_VIA_BLUETOOTH)
        );
    }

    @Override
    public void onDeviceRemoved(@NonNull final BTDeviceWrapper device) {
        if (device == null) {
            throw new IllegalArgumentException("BTDeviceWrapper can't be null");
        }

        selectDeviceViewDelegate.onDeviceUnselectedPublic(device);
    }

    private final class SelectDeviceActionListenerImpl
            implements SelectDeviceViewDelegate.SelectDeviceActionListener {
        @Override
        public void onDeviceChosen(@NonNull BTDeviceWrapper device) {
            // Choosing only tells the presenter and logs the event; setupInfo is not changed until
            // onConfirm.
            presenter.selectDevice(device);
            metricsFactory.logSetupEvent(MetricType.bt_device_selected,
                    new SetupMetricsFactory.SetupEventValuesHolder(getSetupInfo())
                            .withNumberOfBtDevices(getSelectDeviceViewDelegate().getDeviceCount())
                            .withStep(SetupMetricsFactory.MetricsSetupStep.FOUND_VIA_BLUETOOTH)
            );
        }

        @Override
        public void onConfirm(@NonNull BTDeviceWrapper device) {
            // The address, architecture, 5 GHz support and a type derived from the service UUID
            // are written first, so the metric and SetupActivity both see the updated info.
            getSetupInfo().setDeviceAddress(device.getBluetoothDevice().getAddress());
            getSetupInfo().setArchType(device.getArchType());
            getSetupInfo().setHas5GhzSupport(device.has5GHzSupport());
            getSetupInfo().setDeviceType(DeviceType.findByArch(device.getServiceUuid()));
            metricsFactory.logSetupEvent(MetricType.bt_device_selection_confirmed,
                    new SetupMetricsFactory.SetupEventValuesHolder(getSetupInfo())
                            .withNumberOfBtDevices(getSelectDeviceViewDelegate().getDeviceCount())
                            .withStep(SetupMetricsFactory.MetricsSetupStep.FOUND_VIA_BLUETOOTH)
            );
            startActivity(SetupActivity.createIntent(SearchForDeviceActivity.this, getSetupInfo()));
        }

        @Override
        public void onCancel() {
            // Cancel takes the same exit as the not-found timeout but logs
            // specific_device_not_found.
            metricsFactory.logSetupEvent(MetricType.specific_device_not_found, new SetupMetricsFactory.SetupEventValuesHolder(getSetupInfo()));
            startActivity(LetsTryAnotherSetupActivity.createIntent(SearchForDeviceActivity.this, getSetupInfo()));
        }
    }

    private SelectDeviceViewDelegate getSelectDeviceViewDelegate() {
        return selectDeviceViewDelegate;
    }

    private SetupInfo getSetupInfo() {
        return setupInfo;
    }
}
