/*
 * Runs the device search step of setup. It reads a SetupInfo from saved state or the launching
 * intent. On each resume it starts a presenter-driven scan and a 60-second no-device timeout, and
 * on each pause it cancels both. When the first device arrives, it swaps the scanning animation
 * for a horizontal list of found devices. The presenter reports scan progress back through the
 * View callbacks. The inner listener forwards the user's taps to the presenter and, once setup is
 * requested, fills SetupInfo with the chosen device and opens the setup screen.
 */
package com.alnorel.android.screens.setup.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import dagger.internal.Preconditions;

import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.R;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.screens.BaseActivity;
import com.alnorel.android.screens.setup.search.scan.ScanViewDelegate;
import com.alnorel.android.screens.setup.search.select.DevicesAdapter;
import com.alnorel.android.screens.setup.search.select.SelectDeviceViewDelegate;
import com.alnorel.android.screens.setup.search.select.SelectDeviceTryAnotherSetupClickListener;
import com.alnorel.android.screens.setup.search.select.SelectDeviceStartSetupClickListener;
import com.alnorel.android.screens.setup.search.select.SelectDeviceClearDevicesRunnable;
import com.alnorel.android.screens.setup.setup_process.SetupActivity;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupInfo;
import com.alnorel.logger.Logger;
import com.alnorel.logger.model.EventModel;

import java.util.Timer;
import java.util.TimerTask;

public class SearchForDeviceActivity extends BaseActivity implements SearchForDeviceContract.View {

    /**
     * Package-private so the members injector can assign it; it must be non-null by the time
     * onCreate runs, because onCreate calls setView on it straight away.
     */
    SearchForDeviceContract.Presenter presenter;

    private View rootView;

    private ScanViewDelegate scanViewDelegate;
    private SelectDeviceViewDelegate selectDeviceViewDelegate;

    /**
     * Set in onCreate and non-null after it. onSetupRequested writes the chosen device's details
     * into this same object, so state saved afterwards carries them too.
     */
    private SetupInfo setupInfo;

    /**
     * Holds at most one pending timeout; it is read and replaced only inside the two synchronized
     * timer methods.
     */
    private Timer timer;

    /**
     * Both arguments are required. The extra key matches the one read in onCreate and written in
     * onSaveInstanceState, so a fresh start and a restore read the same value.
     */
    public static Intent createIntent(Context context, SetupInfo info) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        if (info == null) {
            throw new IllegalArgumentException("SetupInfo can't be null");
        }
        final Intent intent = new Intent(context, SearchForDeviceActivity.class);
        intent.putExtra("EXTRA_SETUP_INFO", info);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_for_device);
        setupToolbar();

        final Intent intent = getIntent();
        // Saved state takes priority over the intent, so after recreation the stored SetupInfo,
        // including any device details already written, is used instead of the original extra.
        if (savedInstanceState != null) {
            setupInfo = savedInstanceState.getParcelable("EXTRA_SETUP_INFO");
        } else if (intent != null) {
            setupInfo = intent.getParcelableExtra("EXTRA_SETUP_INFO");
        }

        // Either source can leave this null, for example an intent built without createIntent; the
        // screen needs the device type, so it fails immediately.
        if (setupInfo == null) {
            throw new IllegalArgumentException("SetupInfo can't be null, start via SearchForDeviceActivity#createIntent()");
        }

        final DeviceType deviceType = setupInfo.getDeviceType();
        scanViewDelegate = ScanViewDelegate.create(deviceType);
        selectDeviceViewDelegate = new SelectDeviceViewDelegate();

        // The view and device type reach the presenter here, before onResume starts any scan.
        presenter.setView(this);
        presenter.setDeviceType(deviceType);

        rootView = findViewById(R.id.search_for_device_container);

        // The scan view is bound and animating first; it stays visible until the first
        // onDeviceFound hides it.
        scanViewDelegate.bind(rootView);
        scanViewDelegate.startAnimation();

        // Bind the device selection views to the root view
        final SelectDeviceActionListenerImpl actionListener = new SelectDeviceActionListenerImpl();
        if (rootView == null) {
            throw new IllegalArgumentException("rootView == null");
        }
        if (setupInfo == null) {
            throw new IllegalArgumentException("setupInfo == null");
        }
        // Wires the selection delegate by hand: listener, SetupInfo, container, help link, next
        // button and a horizontal RecyclerView. That adapter is handed the delegate's own devices
        // list, so onDeviceFound only has to add to that list and notify the adapter.
        selectDeviceViewDelegate.actionListener = actionListener;
        selectDeviceViewDelegate.setupInfo = setupInfo;
        final Context context = rootView.getContext();
        selectDeviceViewDelegate.container = rootView.findViewById(R.id.search_for_device_select_container);
        rootView.findViewById(R.id.search_for_device_help_tv)
                .setOnClickListener(new SelectDeviceTryAnotherSetupClickListener(selectDeviceViewDelegate, context));
        selectDeviceViewDelegate.button = (Button) rootView.findViewById(R.id.search_for_device_select_next_btn);
        final RecyclerView devicesRecyclerView = (RecyclerView) rootView.findViewById(R.id.search_for_device_select_devices_rv);
        devicesRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        selectDeviceViewDelegate.adapter = new DevicesAdapter(context, selectDeviceViewDelegate.devices,
                selectDeviceViewDelegate.new OnDeviceSelectListenerImpl());
        devicesRecyclerView.setAdapter(selectDeviceViewDelegate.adapter);
        // The button state is computed before its click listener is attached; reset then puts the
        // delegate into its starting state.
        selectDeviceViewDelegate.updateButtonState();
        selectDeviceViewDelegate.button.setOnClickListener(new SelectDeviceStartSetupClickListener(selectDeviceViewDelegate));

        selectDeviceViewDelegate.reset();
    }

    private synchronized void startTimeoutTimer() {
        // Cancelling first keeps a single pending timer when onResume runs again.
        cancelTimeoutTimer();
        timer = new Timer();
        // Fires once after 60000 ms unless onPause or the first onDeviceFound cancels it first.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                startActivity(NoDeviceFoundActivity.createIntent(SearchForDeviceActivity.this, setupInfo));
            }
        }, 60_000); // 60 sec
    }

    private synchronized void cancelTimeoutTimer() {
        // Clearing the field turns repeated calls into no-ops.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume restarts both the scan and a fresh 60-second timeout; onPause undoes both.
        presenter.startScan();
        startTimeoutTimer();
        // getDeviceName throws for any device type other than PLAY or BITES, so resuming fails for
        // those types.
        final String deviceName = getDeviceName();
        setTitle(getString(R.string.search_for_device_title, deviceName));
        Logger.log(LogScopes.SETUP, "dbg", "Setup Scan for device: " + deviceName);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Uses the same key as the intent extra so the restore branch in onCreate finds it.
        outState.putParcelable("EXTRA_SETUP_INFO", setupInfo);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        // The timer is cancelled before the scan pauses so the no-device screen cannot open while
        // this screen is hidden.
        cancelTimeoutTimer();
        presenter.pauseScan();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    protected final void onNavigateBack() {
        // Leaving the screen stops the scan outright, unlike onPause, which only pauses it.
        presenter.stopScan();
        super.onNavigateBack();
        finish();
    }

    @Override
    public void onBackPressed() {
        presenter.stopScan();
        super.onBackPressed();
    }

    @Override
    public final void onDeviceFound(BTDeviceWrapper device) {
        if (device == null) {
            throw new IllegalArgumentException("BTDeviceWrapper can't be null");
        }
        // The first device found switches from the scanning view to the selection view and cancels
        // the timeout; later devices only add rows.
        if (selectDeviceViewDelegate.devices.size() == 0) {
            scanViewDelegate.pulseView.cancelAnimation();
            scanViewDelegate.setContainerVisible(false);
            selectDeviceViewDelegate.setContainerVisible(true);
            cancelTimeoutTimer();
        }
        selectDeviceViewDelegate.devices.add(device);
        // indexOf returns the first equal element. With an empty list, the added device is
        // reported at position 0; a device equal to one already listed reports that earlier
        // position.
        final int index = selectDeviceViewDelegate.devices.indexOf(device);
        if (index < 0) {
            throw new IllegalArgumentException("Invalid index: " + index);
        }
        selectDeviceViewDelegate.adapter.notifyItemInserted(index);
    }

    @Override
    public final void onDeviceConnecting(BTDeviceWrapper wrapper) {
        if (wrapper == null) {
            throw new IllegalArgumentException("BTDeviceWrapper can't be null");
        }
        // While connecting, the row is marked with 1 and the device is selected.
        selectDeviceViewDelegate.notifyDeviceChanged(wrapper, 1);
        selectDeviceViewDelegate.selectDevice(wrapper);
    }

    @Override
    public final void onDeviceConnected(BTDeviceWrapper wrapper) {
        if (wrapper == null) {
            throw new IllegalArgumentException("BTDeviceWrapper can't be null");
        }
        // Once connected, the row is marked with 2 and the selection is cleared.
        selectDeviceViewDelegate.notifyDeviceChanged(wrapper, 2);
        selectDeviceViewDelegate.selectDevice(null);
    }

    @Override
    public final void showError(String message) {
        // Errors that arrive while rootView is null are not shown.
        if (rootView != null) {
            SnackbarHelper.showError(rootView, message);
        }
    }

    @Override
    public final void restartScan() {
        // The selection is cleared immediately, but the device list is cleared by a runnable
        // posted to the container, so it runs later on the UI thread. The scanning animation
        // restarts, but the timeout timer does not; only onResume starts it.
        selectDeviceViewDelegate.clearSelection();
        if (selectDeviceViewDelegate.container != null) {
            selectDeviceViewDelegate.container.post(new SelectDeviceClearDevicesRunnable(selectDeviceViewDelegate));
        }
        selectDeviceViewDelegate.reset();
        scanViewDelegate.startAnimation();
    }

    @Override
    protected final void injectDependencies() {
        // Builds the per-activity component from the application component, defaults the module to
        // a new SearchForDeviceModule, then injects the presenter into this activity.
        final DaggerSearchForDeviceComponent.Builder builder = DaggerSearchForDeviceComponent.builder();
        builder.applicationComponent = Preconditions.checkNotNull(
                AlnorelApplication.getInstance().getApplicationComponent());
        if (builder.module == null) {
            builder.module = new SearchForDeviceModule();
        }
        if (builder.applicationComponent == null) {
            throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
        }
        new DaggerSearchForDeviceComponent(builder).inject(this);
    }

    private String getDeviceName() {
        // Only PLAY and BITES have display names; any other type throws.
        switch (setupInfo.getDeviceType()) {
            case PLAY: return getString(R.string.alnorel_play);
            case BITES: return getString(R.string.alnorel_bites);
            default: throw new IllegalArgumentException("Unsupported DeviceType:" + setupInfo.getDeviceType());
        }
    }

    @Override
    public final Context getContext() {
        // The activity itself is the Context handed to the presenter.
        return this;
    }

    /**
     * Receives the selection delegate's user events: a tap selects a device through the presenter,
     * and the start action launches setup.
     */
    private final class SelectDeviceActionListenerImpl implements SelectDeviceViewDelegate.SelectDeviceActionListener {
        @Override
        public final void onDeviceSelected(BTDeviceWrapper device) {
            if (device == null) {
                throw new IllegalArgumentException("BTDeviceWrapper can't be null");
            }
            final EventModel.Builder builder = new EventModel.Builder();
            builder.level("dbg");
            final EventModel.Builder messageBuilder =
                    builder.message("Setup Scan for device: " + getDeviceName() + ": selected");
            messageBuilder.data(device);
            // The event is logged before the presenter acts on the selection.
            Logger.logEvent(LogScopes.SETUP, messageBuilder.build());
            presenter.selectDevice(device);
        }

        @Override
        public final void onSetupRequested(BTDeviceWrapper device) {
            final EventModel.Builder builder = new EventModel.Builder();
            builder.level("dbg");
            final EventModel.Builder messageBuilder =
                    builder.message("Setup Scan for device: " + getDeviceName() + ": chosen");
            messageBuilder.data(device);
            Logger.logEvent(LogScopes.SETUP, messageBuilder.build());
            // Copies the address, arch type and 5 GHz support into the shared SetupInfo before
            // handing it to SetupActivity.
            setupInfo.setDeviceAddress(device.getBluetoothDevice().getAddress());
            setupInfo.setArchType(device.getArchType());
            setupInfo.setHas5GhzSupport(device.has5GHzSupport());
            startActivity(SetupActivity.createIntent(SearchForDeviceActivity.this, setupInfo));
        }
    }
}
