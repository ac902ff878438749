/*
 * Shows the connection tutorial step: a button, a progress bar and a done checkbox, all driven by
 * the injected presenter. The button either opens the system data-usage settings, when mobile data
 * is on and the box is unticked, or asks the presenter to retry the connection. Lifecycle calls
 * feed the presenter in order: the view in onViewCreated, SetupInfo in onViewStateRestored,
 * polling in onStart, cancellation in onStop and teardown in onDestroy. SetupInfo and the last
 * mobile-data flag are kept in the saved state.
 */
package com.alnorel.android.screens.setup.tutorial.wifi.connection;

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

import dagger.internal.Preconditions;

import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.R;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.screens.BaseFragment;
import com.alnorel.android.screens.setup.error.wifi.OpenWifiSettingsActivity;
import com.alnorel.android.screens.setup.fix4k.FixActivity;
import com.alnorel.android.screens.setup.setup_process.SetupActivity;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupInfo;

import javax.inject.Inject;

public class ConnectionWifiTutorialPageFragment extends BaseFragment implements ConnectionTutorialPageContract.View {

    /**
     * These keys are used both in the creation arguments and in the saved instance state.
     */
    private static final String EXTRA_SETUP_INFO = "EXTRA_SETUP_INFO";
    private static final String EXTRA_IS_MOBILE_NETWORK_ENABLED = "EXTRA_IS_MOBILE_NETWORK_ENABLED";

    @Inject
    ConnectionTutorialPageContract.Presenter presenter;

    private Button connectButton;
    private ProgressBar progressBar;
    private SetupInfo setupInfo;
    private CheckBox doneCheckBox;
    /**
     * The last value reported by presenter polling. It chooses what the button does and which
     * label it shows.
     */
    private boolean isMobileNetworkEnabled = false;
    private boolean pendingAction = false;

    /**
     * SetupInfo is placed in the arguments so that onViewStateRestored can read it back on a fresh
     * start.
     */
    public static ConnectionWifiTutorialPageFragment newInstance(SetupInfo setupInfo) {
        if (setupInfo == null) {
            throw new IllegalArgumentException("SetupInfo can't be null");
        }
        final Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_SETUP_INFO, setupInfo);
        final ConnectionWifiTutorialPageFragment fragment = new ConnectionWifiTutorialPageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_wifi_tutorial_page3, container, false);
        connectButton = (Button) root.findViewById(R.id.wifi_tutorial_page3_connect_btn);
        progressBar = (ProgressBar) root.findViewById(R.id.wifi_tutorial_page3_pb);
        doneCheckBox = (CheckBox) root.findViewById(R.id.wifi_tutorial_page3_done_checkbox);
        connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, with data on and the box unticked the button opens settings, while
                // with data on and the box ticked, or with data off, it retries the connection.
                if (isMobileNetworkEnabled && !doneCheckBox.isChecked()) {
                    // Opens the data usage screen, falling back to the roaming settings
                    try {
                        // The explicit class name targets a screen inside the system settings
                        // package. startActivity throws ActivityNotFoundException where that
                        // screen is missing, and the catch turns that into the fallback.
                        final Intent intent = new Intent();
                        intent.setClassName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity");
                        startActivity(intent);
                    } catch (Throwable exception) {
                        startActivity(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
                    }
                } else {
                    presenter.retryConnection();
                }
            }
        });
        doneCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton _button, boolean _isChecked) {
                // Ticking the box forces the connect label even while data is on. Unticking
                // restores the disable label only if data is still on.
                if (_isChecked) {
                    showNotConnected();
                } else if (isMobileNetworkEnabled) {
                    showConnected();
                }
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is attached here, before onViewStateRestored and onStart, so the first
        // presenter callbacks already find a view.
        presenter.setView(this);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        final Bundle arguments = getArguments();
        // Saved state takes priority over the arguments. A fresh start resets the flag to false,
        // and when neither source holds SetupInfo the fragment fails here.
        if (savedInstanceState != null) {
            setupInfo = savedInstanceState.getParcelable(EXTRA_SETUP_INFO);
            isMobileNetworkEnabled = savedInstanceState
                    .getBoolean(EXTRA_IS_MOBILE_NETWORK_ENABLED, false);
        } else if (arguments != null) {
            setupInfo = arguments.getParcelable(EXTRA_SETUP_INFO);
            isMobileNetworkEnabled = false;
        }
        if (setupInfo == null) {
            throw new IllegalArgumentException("SetupInfo can't be null");
        }
        // This must come before onStart's connectToAlnorel, because the polling callbacks read the
        // presenter's setupInfo.
        presenter.setSetupInfo(setupInfo);
        // Only the label is restored from the saved flag. The checkbox visibility stays at its
        // layout value until the first polling tick calls setMobileNetworkEnabled.
        if (isMobileNetworkEnabled) {
            showConnected();
        } else {
            showNotConnected();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.connectToAlnorel();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void onStop() {
        // Polling stops while the fragment is not visible, for example while the settings screen
        // opened by the button is in front. onStart restarts it when the user returns.
        presenter.checkConnection();
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The presenter stores and changes this same SetupInfo object in setSetupInfo, so the
        // device address and user Wi-Fi it set are saved too.
        outState.putParcelable(EXTRA_SETUP_INFO, setupInfo);
        outState.putBoolean(EXTRA_IS_MOBILE_NETWORK_ENABLED, isMobileNetworkEnabled);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 matches the one used in showErrorMessage. When that activity returns
        // result code 3, the tap is replayed, so the same branch choice as a manual click runs.
        if (requestCode == 2 && resultCode == 3) {
            connectButton.callOnClick();
        }
    }

    @Override
    protected final void initialize() {
        // The component is built by hand: the application component is required, a module is
        // created if none is set, and then the presenter is injected. The presenter field stays
        // null until this runs.
        final DaggerConnectionTutorialPageComponent.Builder builder = DaggerConnectionTutorialPageComponent.builder();
        builder.applicationComponent = Preconditions.checkNotNull(getAlnorelApplicationComponent2());
        // A fresh Builder always starts with null fields, so each call creates a new module and
        // through it a new presenter graph.
        if (builder.connectionTutorialPageModule == null) {
            builder.connectionTutorialPageModule = new ConnectionTutorialPageModule();
        }
        if (builder.applicationComponent == null) {
            throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
        }
        new DaggerConnectionTutorialPageComponent(builder).inject(this);
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down first, so its use cases are cancelled before the base
        // fragment's own teardown.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public final void showSetupInfo(SetupInfo setupInfo) {
        if (setupInfo == null) {
            throw new IllegalArgumentException("setupInfo can't be null");
        }
        startActivity(FixActivity.createIntent(getContext(), setupInfo));
    }

    @Override
    public final void showTutorialPage(SetupInfo setupInfo) {
        if (setupInfo == null) {
            throw new IllegalArgumentException("setupInfo can't be null");
        }
        startActivity(SetupActivity.createIntent(getContext(), setupInfo));
    }

    @Override
    public final void showErrorMessage(String errorMessage) {
        // Request code 2 links the result of this activity to onActivityResult.
        startActivityForResult(OpenWifiSettingsActivity.newIntent(getContext(), errorMessage), 2);
    }

    @Override
    public final void showConnecting() {
        setProgressVisible(true);
    }

    @Override
    public final void hideConnecting() {
        setProgressVisible(false);
    }

    @Override
    public final void showMessage(String message) {
        // getView is null once the view has been destroyed, and then the message is dropped.
        final View rootView = getView();
        if (rootView != null) {
            SnackbarHelper.showSnackbar(rootView, message);
        }
    }

    @Override
    public final void showConnected() {
        // A ticked box keeps the connect label, matching the checkbox listener above.
        if (!doneCheckBox.isChecked()) {
            connectButton.setText(R.string.wifi_tutorial_page3_disable_wifi_network);
        }
    }

    @Override
    public final void showNotConnected() {
        connectButton.setText(R.string.wifi_tutorial_page3_connect_to_alnorel);
    }

    @Override
    public final void setMobileNetworkEnabled(boolean enabled) {
        isMobileNetworkEnabled = enabled;
        // INVISIBLE rather than GONE keeps the checkbox's layout space while it is hidden.
        doneCheckBox.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The button and the progress bar swap places: while busy the button is INVISIBLE, and when
     * idle the progress bar is GONE.
     */
    public final void setProgressVisible(boolean visible) {
        if (visible) {
            connectButton.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            connectButton.setVisibility(View.VISIBLE);
        }
    }
}
