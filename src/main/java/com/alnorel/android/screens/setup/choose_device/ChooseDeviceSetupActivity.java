/*
 * Shows the list of device kinds that can be set up, and starts the setup tutorial for the device
 * the user taps. Setup mode and cube id arrive through the intent extras built by the two factory
 * methods, and are restored from saved state after recreation. The injected presenter loads
 * devices and drives the view methods. Those methods refill the shared devices list that the
 * adapter draws from. A tap turns the chosen device type, the mode and the cube id into a
 * SetupInfo, logs an analytics event and opens the tutorial.
 */
package com.alnorel.android.screens.setup.choose_device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import dagger.internal.Preconditions;

import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.R;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.helpers.ErrorIndicator;
import com.alnorel.android.helpers.LoaderIndicator;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.types.ArchType;
import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.screens.BaseActivity;
import com.alnorel.android.screens.setup.setup_process.configuration.AlnorelConnectionType;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupInfo;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupMode;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupStage;
import com.alnorel.android.screens.setup.tutorial.SetupTutorialActivity;
import com.alnorel.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChooseDeviceSetupActivity extends BaseActivity implements ChooseDeviceSetupContract.View {
    /**
     * Set by the members injector through injectDependencies; onCreate calls setView on it, so it
     * must be set before then.
     */
    ChooseDeviceSetupContract.Presenter presenter;

    private final LoaderIndicator loaderIndicator = LoaderIndicator.Factory.create();
    private final ErrorIndicator errorIndicator = ErrorIndicator.Factory.create();
    private final List<DeviceToSetup> devices = new ArrayList<>();
    private DeviceToSetupAdapter adapter;
    /**
     * Null is not allowed once onCreate finishes; onCreate throws if neither the saved state nor
     * the intent supplies it.
     */
    private SetupMode setupMode;
    /**
     * Holds -1 when no cube id was passed. Only values above 0 are copied into SetupInfo, which
     * matches the check in createChangeWifiIntent that rejects anything below 1.
     */
    private long cubeId;

    /**
     * Fresh setup needs no cube id, so the EXTRA_CUBE_ID extra is left out and onCreate reads its
     * default of -1.
     */
    public static Intent createSetupIntent(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }

        Intent intent = new Intent(context, ChooseDeviceSetupActivity.class);
        intent.putExtra("EXTRA_SETUP_MODE", SetupMode.SETUP);
        return intent;
    }

    /**
     * The cube id is required here and must be at least 1; the Wi-Fi change flow passes it through
     * to SetupInfo.
     */
    public static Intent createChangeWifiIntent(Context context, long cubeId) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }

        Intent intent = new Intent(context, ChooseDeviceSetupActivity.class);
        intent.putExtra("EXTRA_SETUP_MODE", SetupMode.CHANGE_WIFI);
        intent.putExtra("EXTRA_CUBE_ID", cubeId);
        return intent;
    }

    // Lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Saved state wins over the intent, so the values written in onSaveInstanceState come back
        // after the activity is recreated.
        if (savedInstanceState != null) {
            setupMode = (SetupMode) savedInstanceState.getSerializable("EXTRA_SETUP_MODE");
            cubeId = savedInstanceState.getLong("EXTRA_CUBE_ID", -1);
        } else if (intent != null) {
            setupMode = (SetupMode) intent.getSerializableExtra("EXTRA_SETUP_MODE");
            cubeId = intent.getLongExtra("EXTRA_CUBE_ID", -1);
        }
        // Reached when both sources lack the extra, for example an intent not built by either
        // factory method.
        if (setupMode == null) {
            throw new IllegalArgumentException("SetupMode can't be null");
        }

        presenter.setView(this);

        setContentView(R.layout.activity_choose_device_to_setup);
        View container = findViewById(R.id.choose_device_to_setup_container);
        loaderIndicator.bindView(container);
        errorIndicator.bindView(container);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.choose_device_to_setup_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the devices field itself; showDevices changes that list in place
        // and sends notifications.
        adapter = new DeviceToSetupAdapter(this, devices, new OnDeviceItemClickListenerImpl());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);

        onContentViewSet();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, so the device list is asked for again whenever the screen becomes
        // visible.
        presenter.start();

        AnalyticsManager.getInstance().newSetupEvent()
                .setActionRes(R.string.ga_actions_setup_started)
                .send();
    }

    @Override
    protected void onResume() {
        super.onResume();

        setTitle(R.string.choose_device_to_setup_title);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Uses the same keys as the intent extras, so onCreate can read either source the same
        // way.
        outState.putSerializable("EXTRA_SETUP_MODE", setupMode);
        outState.putLong("EXTRA_CUBE_ID", cubeId);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();

        super.onDestroy();
    }

    // View

    @Override
    public final void showDevices(List<DeviceToSetup> devices) {
        // Replaces the whole list with two range notifications. For example, with 3 old and 5 new
        // devices, items 0..2 are reported removed and then items 0..4 are reported inserted.
        // Empty ranges are skipped, so an empty new list just clears the screen.
        int oldSize = this.devices.size();

        if (oldSize > 0) {
            this.devices.clear();
            adapter.notifyItemRangeRemoved(0, oldSize);
        }

        int newSize = devices.size();
        if (newSize > 0) {
            this.devices.addAll(devices);
            adapter.notifyItemRangeInserted(0, newSize);
        }
    }

    @Override
    public final void hideError() {
        errorIndicator.hide();
    }

    /**
     * Shows the error indicator again without loading anything.
     */
    @Override
    public final void retry() {
        errorIndicator.show();
    }

    @Override
    public final void showRetriableMessage(String errorMessage, Runnable retryAction) {
        showErrorMessage(errorMessage);
    }

    @Override
    public final void showErrorMessage(String errorMessage) {
        errorIndicator.showError(errorMessage);
    }

    @Override
    public final void showLoading() {
        loaderIndicator.show();
    }

    @Override
    public final void hideLoading() {
        loaderIndicator.hide();
    }

    /**
     * Progress and loading share the one loader indicator.
     */
    @Override
    public final void showProgress() {
        showLoading();
    }

    @Override
    public final void hideProgress() {
        hideLoading();
    }

    // BaseActivity

    @Override
    protected final void injectDependencies() {
        // Builds the activity component from the application component and a new
        // ChooseDeviceSetupModule, then injects the presenter into this activity.
        // Preconditions.checkNotNull throws if the application has no component yet.
        DaggerChooseDeviceSetupComponent.Builder builder = DaggerChooseDeviceSetupComponent.builder();
        builder.applicationComponent = Preconditions.checkNotNull(
                AlnorelApplication.getInstance().getApplicationComponent());
        if (builder.module == null) {
            builder.module = new ChooseDeviceSetupModule();
        }
        if (builder.applicationComponent == null) {
            throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
        }
        new DaggerChooseDeviceSetupComponent(builder, (byte) 0).inject(this);
    }

    @Override
    protected final void onNavigateBack() {
        // Calls super.onBackPressed rather than this.onBackPressed. The override below sends the
        // back key here, so calling it would recurse forever.
        super.onNavigateBack();

        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        onNavigateBack();
    }

    /**
     * Turns list clicks into the start of setup. A plain click picks the connection type from the
     * device type. A long click always uses Wi-Fi.
     */
    private final class OnDeviceItemClickListenerImpl implements DeviceToSetupAdapter.OnDeviceItemClickListener {
        @Override
        public final void onDeviceClicked(int position) {
            // A position can fall outside the list, for example after showDevices changed it. Such
            // clicks are only logged.
            if (position < 0 || position >= devices.size()) {
                Logger.e(LogScopes.SETUP, "ChooseDeviceSetupActivity", "onDeviceClicked(): position = " + position);
                return;
            }

            DeviceToSetup clickedDevice = devices.get(position);
            DeviceType deviceType = clickedDevice.deviceType;

            AlnorelConnectionType connectionType;
            // Camera devices connect over Wi-Fi, and Play and Bites devices over Bluetooth. Any
            // other type throws, so a new DeviceType shown in the list must be added here.
            switch (clickedDevice.deviceType) {
                case CAMERA:
                    connectionType = AlnorelConnectionType.WIFI;
                    break;
                case PLAY:
                case BITES:
                    connectionType = AlnorelConnectionType.BT;
                    break;
                default:
                    throw new IllegalArgumentException("Unsupported DeviceType: " + deviceType);
            }

            SetupInfo.Builder setupInfoBuilder = SetupInfo.newBuilder()
                    .setSetupMode(setupMode)
                    .setSetupStage(SetupStage.FROM_BEGIN)
                    .setAlnorelConnectionType(connectionType)
                    .setDeviceType(deviceType);

            // The cube id is left out for fresh setup, where it stays at -1.
            if (cubeId > 0) {
                setupInfoBuilder.setCubeId(cubeId);
            }

            AnalyticsManager.Builder analyticsBuilder = AnalyticsManager.getInstance()
                    .newSetupEvent()
                    .setActionRes(R.string.ga_actions_setup_product_suggested);
            // The label depends on both mode and connection type. The platform parameter is the
            // lowercase enum name, for example "camera".
            analyticsBuilder.label = SetupInfo.getAnalyticsLabel(setupMode, connectionType);
            analyticsBuilder
                    .putParam("platform", deviceType.name().toLowerCase(Locale.ROOT))
                    .putParam("arch", ArchType.UNKNOWN.getLabel())
                    .send();

            // The activity stays on the back stack, so back from the tutorial returns to this
            // list.
            startActivity(SetupTutorialActivity.createIntent(ChooseDeviceSetupActivity.this, setupInfoBuilder.build()));
        }

        @Override
        public final void onDeviceLongClicked(int position) {
            if (position < 0 || position >= devices.size()) {
                Logger.e(LogScopes.SETUP, "ChooseDeviceSetupActivity", "onDeviceLongClicked(): position = " + position);
                return;
            }

            DeviceToSetup clickedDevice = devices.get(position);
            DeviceType deviceType = clickedDevice.deviceType;

            // Wi-Fi is forced for any device type. Unlike a plain click, there is no switch here,
            // so no type throws.
            AlnorelConnectionType connectionType = AlnorelConnectionType.WIFI;

            SetupInfo.Builder setupInfoBuilder = SetupInfo.newBuilder()
                    .setSetupMode(setupMode)
                    .setSetupStage(SetupStage.FROM_BEGIN)
                    .setAlnorelConnectionType(connectionType)
                    .setDeviceType(deviceType);

            if (cubeId > 0) {
                setupInfoBuilder.setCubeId(cubeId);
            }

            AnalyticsManager.Builder analyticsBuilder = AnalyticsManager.getInstance()
                    .newSetupEvent()
                    .setActionRes(R.string.ga_actions_setup_product_suggested);
            analyticsBuilder.label = SetupInfo.getAnalyticsLabel(setupMode, connectionType);
            analyticsBuilder
                    .putParam("platform", deviceType.name().toLowerCase(Locale.ROOT))
                    .putParam("arch", ArchType.UNKNOWN.getLabel())
                    .send();

            startActivity(SetupTutorialActivity.createIntent(ChooseDeviceSetupActivity.this, setupInfoBuilder.build()));
        }
    }
}
