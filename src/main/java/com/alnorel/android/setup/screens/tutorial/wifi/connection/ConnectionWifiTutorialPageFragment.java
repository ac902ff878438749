/*
 * Shows the Wi-Fi connection step of the setup tutorial and acts as the view half of a presenter
 * contract. The SetupInfo arrives in the arguments from newInstance, or in saved state, is read
 * back in onViewStateRestored and handed to the presenter. The presenter pushes UI changes back
 * through the View methods: progress, mobile-data status, errors, a Wi-Fi settings prompt and the
 * move to SetupActivity. The connect button runs the connection flow unless mobile data is on and
 * the checkbox is unchecked, in which case it opens the data usage settings instead. The lifecycle
 * callbacks are forwarded to the presenter, so the presenter must be injected through initialize
 * before any of them run.
 */
package com.alnorel.android.setup.screens.tutorial.wifi.connection;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.R;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.metrics.MetricType;
import com.alnorel.android.screens.BaseFragment;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;
import com.alnorel.android.setup.screens.error.wifi.OpenWifiSettingsActivity;
import com.alnorel.android.setup.screens.setup.SetupActivity;
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo;

public class ConnectionWifiTutorialPageFragment extends BaseFragment implements ConnectionTutorialPageContract
        .View {

    private static final String EXTRA_SETUP_INFO = "EXTRA_SETUP_INFO";
    private static final String EXTRA_IS_MOBILE_NETWORK_ENABLED = "EXTRA_IS_MOBILE_NETWORK_ENABLED";

    /**
     * Request code for OpenWifiSettingsActivity. It is paired with the result code below in
     * onActivityResult, where that result triggers an automatic retry of the connect button.
     */
    private static final int CDC_OPENWIFISETTINGS_REQUEST_CODE = 2;
    private static final int CDC_OPENWIFISETTINGS_RESULT_CODE_TIMEOUT = 3;

    ConnectionTutorialPageContract.Presenter presenter;
    SetupMetricsFactory metricsFactory;

    private SetupInfo setupInfo;
    private Button connectButton;
    private CheckBox mobileDataCheckBox;
    private ProgressBar progressBar;
    /**
     * Last mobile-data state pushed by the presenter. It is saved and restored across recreation,
     * and it decides what the connect button and the checkbox do.
     */
    private boolean mobileDataEnabled = false;
    @SuppressWarnings("unused")
    private boolean settingsReturnPending = false;

    @NonNull
    public static ConnectionWifiTutorialPageFragment newInstance(@NonNull final SetupInfo setupInfo) {
        if (setupInfo == null) {
            throw new IllegalArgumentException("SetupInfo can't be null");
        }

        // The SetupInfo stored here is read back in onViewStateRestored, but only when there is no
        // saved state.
        final Bundle arguments = new Bundle();
        arguments.putParcelable(EXTRA_SETUP_INFO, setupInfo);
        ConnectionWifiTutorialPageFragment pageFragment = new ConnectionWifiTutorialPageFragment();
        pageFragment.setArguments(arguments);
        return pageFragment;
    }

    /**
     * Tries the data usage screen by explicit component name first. Any Throwable from that
     * attempt, such as the activity not being found on the device, falls through to the generic
     * roaming settings action.
     */
    private void openDataUsageSettings() {
        try {
            Intent i = new Intent();
            i.setClassName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity");
            startActivity(i);
        } catch (Throwable t) {
            // The data usage screen is not available on every device, fall back to the roaming settings
            Intent i = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
            startActivity(i);
        }
    }

    /**
     * The button is made INVISIBLE rather than GONE so it keeps its layout space while the
     * progress bar replaces it. Hiding works the other way round: the progress bar becomes GONE
     * and the button becomes visible again.
     */
    private void setProgressVisible(boolean visible){
        if (visible) {
            connectButton.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            connectButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNotConnected() {
        connectButton.setText(R.string.tutorial_connection_wifi_btn_not_connected);
    }

    @Override
    public void showConnected() {
        // While the checkbox is checked, the not-connected label set by onMobileDataToggled stays
        // in place, so the checkbox overrides the connected state.
        if (!mobileDataCheckBox.isChecked()) {
            connectButton.setText(R.string.tutorial_connection_wifi_btn_connected);
        }
    }

    @Override
    protected void initialize() {
        DaggerConnectionTutorialPageComponent.createFactory()
                .create(getAlnorelApplicationComponent2())
                .inject(this);
    }

    @Override
    public void showSetupInfo(@NonNull final SetupInfo setupInfo) {
        if (setupInfo == null) {
            throw new IllegalArgumentException("setupInfo can't be null");
        }
        startActivity(SetupActivity.createIntent(requireContext(), setupInfo));
    }

    @Override
    public void setMobileDataEnabled(boolean enabled) {
        // The metric is logged only on a true-to-false change. For example, true then false logs
        // once, while false then false logs nothing.
        if (mobileDataEnabled && !enabled) {
            metricsFactory.logSetupEvent(MetricType.setup_via_wifi_mobile_data_disabled, new SetupMetricsFactory.SetupEventValuesHolder(setupInfo));
        }
        mobileDataEnabled = enabled;
        // INVISIBLE keeps the checkbox's space in the layout, so the button does not shift when
        // mobile data turns off.
        mobileDataCheckBox.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showError(@NonNull String errorMessage) {
        // The view can be null once it has been destroyed. In that case the error is dropped
        // instead of being shown.
        View view = getView();
        if (view != null) {
            SnackbarHelper.show(view, errorMessage);
        }
    }

    @Override
    public void hideProgress() {
        setProgressVisible(false);
    }

    @Override
    public void showProgress() {
        setProgressVisible(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a timeout result from the Wi-Fi settings prompt counts here. It replays the click,
        // so the same mobile-data check in the listener runs again.
        if (CDC_OPENWIFISETTINGS_REQUEST_CODE == requestCode && CDC_OPENWIFISETTINGS_RESULT_CODE_TIMEOUT == resultCode) {
            connectButton.callOnClick();
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_connection_tutorial_page, container, false);
        connectButton = root.findViewById(R.id.connect_button);
        progressBar = root.findViewById(R.id.progress_bar);
        mobileDataCheckBox = root.findViewById(R.id.mobile_data_checkbox);

        connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If mobile data is on and the user has not ticked the box, the user is sent to
                // the data usage settings instead of starting the connection.
                if (mobileDataEnabled && !mobileDataCheckBox.isChecked()) {
                    openDataUsageSettings();
                } else {
                    presenter.startConnectionFlow();
                }
            }
        });

        mobileDataCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> this.onMobileDataToggled(buttonView, isChecked));
        return root;
    }

    /**
     * Checking the box logs the same metric as mobile data being disabled and switches to the
     * not-connected label. Unchecking it restores the connected label only while mobile data is
     * still reported as on; otherwise the label is left as it is.
     */
    private void onMobileDataToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            metricsFactory.logSetupEvent(MetricType.setup_via_wifi_mobile_data_disabled, new SetupMetricsFactory.SetupEventValuesHolder(setupInfo));
            showNotConnected();
        } else if (mobileDataEnabled) {
            showConnected();
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed before the fragment's own teardown in super.onDestroy.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Both values are read back in onViewStateRestored, where saved state takes priority over
        // the arguments.
        outState.putParcelable(EXTRA_SETUP_INFO, setupInfo);
        outState.putBoolean(EXTRA_IS_MOBILE_NETWORK_ENABLED, mobileDataEnabled);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter gets its view only after the views are inflated, because its callbacks
        // touch connectButton and the other views.
        presenter.setView(this);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        final Bundle extras = getArguments();

        // Saved state wins over the arguments. A fresh start from the arguments always resets
        // mobileDataEnabled to false.
        if (savedInstanceState != null) {
            setupInfo = savedInstanceState.getParcelable(EXTRA_SETUP_INFO);
            mobileDataEnabled = savedInstanceState.getBoolean(EXTRA_IS_MOBILE_NETWORK_ENABLED, false);
        } else if (extras != null) {
            setupInfo = extras.getParcelable(EXTRA_SETUP_INFO);
            mobileDataEnabled = false;
        }

        // Fails fast when neither the saved state nor the arguments hold a SetupInfo, because the
        // presenter and the metrics calls need it.
        if (setupInfo == null) {
            throw new IllegalArgumentException("SetupInfo can't be null");
        }

        presenter.setSetupInfo(setupInfo);
        // When the value is true, showConnected can still keep the not-connected label if the
        // restored checkbox is checked.
        if (mobileDataEnabled) {
            showConnected();
        } else {
            showNotConnected();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        Intent intent = OpenWifiSettingsActivity.createIntent(requireContext(), message);
        // Started for a result so that a timeout reported by the settings screen can retry the
        // connection in onActivityResult.
        startActivityForResult(intent, CDC_OPENWIFISETTINGS_REQUEST_CODE);
    }
}
