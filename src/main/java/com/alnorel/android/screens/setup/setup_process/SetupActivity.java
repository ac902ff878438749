/*
 * Runs the device setup flow as an abstract screen that acts as the passive view for an injected
 * presenter. createIntent picks the concrete subclass from the connection type and the device
 * type. onCreate reads the SetupInfo parcel from saved state or from the launch intent. It then
 * builds three view delegates over one layout: a Wi-Fi network list, a progress panel and a
 * subscription list. Finally it hands the presenter its SetupInfo, an optional starting step and
 * the saved state before attaching itself. Presenter calls switch which panel is visible, inner
 * listener classes forward user choices back to the presenter, and lifecycle events are mirrored
 * to the presenter.
 */
package com.alnorel.android.screens.setup.setup_process;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.NavUtils;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alnorel.android.R;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.WifiNetworkModel;
import com.alnorel.android.screens.BaseActivity;
import com.alnorel.android.screens.care.model.Subscription;
import com.alnorel.android.screens.setup.common.WifiInfoInput;
import com.alnorel.android.screens.setup.error.SetupErrorActivity;
import com.alnorel.android.screens.setup.finish.SetupFinishedActivity;
import com.alnorel.android.screens.setup.setup_process.choose_subscription.ChooseSubscriptionViewContract;
import com.alnorel.android.screens.setup.setup_process.choose_subscription.ChooseSubscriptionViewDelegate;
import com.alnorel.android.screens.setup.setup_process.choose_subscription.SubscriptionsAdapter;
import com.alnorel.android.screens.setup.setup_process.configuration.AlnorelConnectionType;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupErrorFullInfo;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupInfo;
import com.alnorel.android.screens.setup.setup_process.select_wifi_network.SelectWifiNetworkViewDelegate;
import com.alnorel.android.screens.setup.setup_process.select_wifi_network.WifiNetworksAdapter;
import com.alnorel.android.screens.setup.setup_process.setup_progress.SetupProgressViewDelegate;
import com.alnorel.android.screens.setup.tutorial.SetupTutorialActivity;
import com.alnorel.logger.Logger;

import java.util.List;

import javax.inject.Inject;

/**
 * Subclasses supply injectDependencies and getActivityTitle; the title is inserted into both the
 * screen title and the Wi-Fi list header text.
 */
public abstract class SetupActivity extends BaseActivity implements SetupContract.View {

    /**
     * Filled in by SetupActivity_MembersInjector; it must be non-null by the time onCreate reaches
     * the presenter calls after super.onCreate, or they throw NullPointerException.
     */
    @Inject
    SetupContract.Presenter presenter;

    /**
     * Root of activity_setup; every delegate looks up its views beneath this view rather than on
     * the activity.
     */
    private View container;
    private SetupProgressViewDelegate setupProgressViewDelegate;
    private ChooseSubscriptionViewDelegate chooseSubscriptionViewDelegate;

    private SelectWifiNetworkViewDelegate selectWifiNetworkViewDelegate;

    /**
     * Read in onCreate and written in onSaveInstanceState under the same "EXTRA_SETUP_INFO" key
     * that createIntent uses, so all three places must keep that key identical.
     */
    protected SetupInfo setupInfo;

    /**
     * Rejects a null context or SetupInfo. A Wi-Fi connection type always opens
     * CameraSetupActivity whatever the device type. Any other connection type picks by device type
     * and throws for types other than PLAY and BITES. For example, a non-Wi-Fi SetupInfo with
     * device type BITES yields a BitesSetupActivity intent carrying that SetupInfo.
     */
    public static Intent createIntent(Context context, SetupInfo setupInfo) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        if (setupInfo == null) {
            throw new IllegalArgumentException("SetupInfo can't be null");
        }
        final Intent intent;
        if (setupInfo.getAlnorelConnectionType() == AlnorelConnectionType.WIFI) {
            intent = new Intent(context, CameraSetupActivity.class);
        } else {
            switch (setupInfo.getDeviceType()) {
                case PLAY:
                    intent = new Intent(context, PlaySetupActivity.class);
                    break;
                case BITES:
                    intent = new Intent(context, BitesSetupActivity.class);
                    break;
                default:
                    throw new IllegalArgumentException("Unsupported DeviceType: " + setupInfo.getDeviceType());
            }
        }
        intent.putExtra("EXTRA_SETUP_INFO", setupInfo);
        return intent;
    }

    @Override
    protected abstract void injectDependencies();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Saved state takes precedence over the launch intent, so a recreated activity keeps the
        // SetupInfo it last saved.
        if (savedInstanceState != null) {
            setupInfo = savedInstanceState.getParcelable("EXTRA_SETUP_INFO");
        } else if (intent != null) {
            setupInfo = intent.getParcelableExtra("EXTRA_SETUP_INFO");
        }
        // Checked before super.onCreate, so a launch without a SetupInfo fails before any
        // base-class setup or layout work runs.
        if (setupInfo == null) {
            throw new IllegalArgumentException("mSetupInfo can't be null, use SetupActivity#createIntent()");
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setup);
        container = findViewById(R.id.setup_container);

        // The Wi-Fi delegate's fields are assigned directly here. Its adapter is built over the
        // delegate's own networks list, with the delegate's item click listener.
        selectWifiNetworkViewDelegate = new SelectWifiNetworkViewDelegate();
        final SelectWifiNetworkViewDelegate wifiDelegate = selectWifiNetworkViewDelegate;
        wifiDelegate.context = container.getContext();
        wifiDelegate.rootView = container.findViewById(R.id.select_wifi_network_container);
        wifiDelegate.statusText = (TextView) container.findViewById(R.id.select_wifi_network_header_tv);
        Button connectManuallyButton = (Button) container.findViewById(R.id.select_wifi_network_connect_manually_btn);
        RecyclerView wifiNetworksRecyclerView = (RecyclerView) container.findViewById(R.id.select_wifi_network_rv);
        wifiDelegate.swipeRefreshLayout =
                (SwipeRefreshLayout) container.findViewById(R.id.select_wifi_network_swipe_refresh);
        wifiNetworksRecyclerView.setLayoutManager(new LinearLayoutManager(wifiDelegate.context));
        wifiNetworksRecyclerView.addItemDecoration(
                new DividerItemDecoration(wifiDelegate.context, DividerItemDecoration.VERTICAL));
        wifiDelegate.adapter = new WifiNetworksAdapter(wifiDelegate.context, wifiDelegate.networks,
                wifiDelegate.new OnWifiNetworkItemClickListenerImpl());
        wifiNetworksRecyclerView.setAdapter(wifiDelegate.adapter);
        connectManuallyButton.setOnClickListener(v -> wifiDelegate.onConnectManuallyClicked());
        // The lambda reads listener only when a refresh happens, so assigning the listener on the
        // next line is early enough.
        wifiDelegate.swipeRefreshLayout.setOnRefreshListener(() -> wifiDelegate.listener.onRefreshRequested());
        selectWifiNetworkViewDelegate.listener = new OnSelectWifiPickedListenerImpl();

        // The progress delegate is chosen by device type and binds itself to the same container as
        // the other delegates.
        setupProgressViewDelegate = SetupProgressViewDelegate.create(setupInfo.getDeviceType());
        setupProgressViewDelegate.bind(container);

        // The subscription delegate is wired the same way; its listener forwards clicks to the
        // presenter through ChooseSubscriptionViewListener.
        chooseSubscriptionViewDelegate = new ChooseSubscriptionViewDelegate(new ChooseSubscriptionViewListener());
        ChooseSubscriptionViewDelegate subscriptionDelegate = chooseSubscriptionViewDelegate;
        Context context = container.getContext();
        subscriptionDelegate.view = container.findViewById(R.id.choose_subscription_container);
        RecyclerView subscriptionsRecyclerView = (RecyclerView) container.findViewById(R.id.choose_subscription_list_rv);
        View skipView = container.findViewById(R.id.choose_subscription_skip_tv);
        subscriptionDelegate.adapter = new SubscriptionsAdapter(subscriptionDelegate.subscriptions, context,
                subscriptionDelegate.new SubscriptionAdapterListenerImpl());
        subscriptionsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        subscriptionsRecyclerView.setAdapter(subscriptionDelegate.adapter);
        subscriptionsRecyclerView.addItemDecoration(
                new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        skipView.setOnClickListener(subscriptionDelegate.new OnSkipClickListener());

        setupToolbar();

        // The presenter gets SetupInfo first. The starting step, taken from SetupInfo's setup
        // stage, is set only on a fresh start, not after recreation. Saved state and initialize
        // follow, and setView comes last, so the presenter holds its data before it has a view to
        // call.
        presenter.setSetupInfo(this.setupInfo);
        if (savedInstanceState == null) {
            presenter.setSetupStep(setupInfo.getSetupStage().getSetupStep());
        }
        presenter.restoreState(savedInstanceState);
        presenter.initialize();
        presenter.setView(this);
    }

    protected abstract String getActivityTitle();

    /**
     * Back skips the default behaviour and takes the same path as up navigation.
     */
    @Override
    public void onBackPressed() {
        onNavigateBack();
    }

    /**
     * Navigates up to the tutorial screen for the same SetupInfo. CLEAR_TOP with SINGLE_TOP reuses
     * an existing tutorial instance in the back stack and removes the screens above it.
     */
    @Override
    protected void onNavigateBack() {
        super.onNavigateBack();

        Intent homeIntent = SetupTutorialActivity.createIntent(this, setupInfo);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        NavUtils.navigateUpTo(this, homeIntent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.start();
    }

    /**
     * The presenter is stopped before the base class stops, mirroring onStart, where it starts
     * after.
     */
    @Override
    protected void onStop() {
        presenter.stop();
        super.onStop();
    }

    /**
     * The presenter is released before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume from the setup_title format and the subclass title.
        setTitle(getString(R.string.setup_title, getActivityTitle()));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // SetupInfo goes into the same bundle the presenter writes to; onCreate reads it back
        // before presenter.restoreState receives that bundle.
        outState.putParcelable("EXTRA_SETUP_INFO", setupInfo);
        presenter.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hints, progress and hiding all act on the delegate's activeDialog. When no dialog is open
     * they log a warning and return, so such calls are dropped instead of throwing.
     */
    @Override
    public void showHint(String message) {
        SelectWifiNetworkViewDelegate wifiDelegate = selectWifiNetworkViewDelegate;
        if (wifiDelegate.activeDialog == null) {
            Logger.warn(LogScopes.SETUP, "SelectWifiNetworkViewDelegate",
                    "mSelectWifiNetworkView is null, can't display message, was: " + message);
            return;
        }
        wifiDelegate.activeDialog.showError(message);
    }

    /**
     * Same no-dialog rule as showHint; final so subclasses cannot change it.
     */
    @Override
    public final void showProgress() {
        SelectWifiNetworkViewDelegate wifiDelegate = selectWifiNetworkViewDelegate;
        if (wifiDelegate.activeDialog == null) {
            Logger.warn(LogScopes.SETUP, "SelectWifiNetworkViewDelegate",
                    "mSelectWifiNetworkView is null, can't show progress");
            return;
        }
        wifiDelegate.activeDialog.showProgress();
    }

    @Override
    public final void showSetupProgress() {
        // Hides the Wi-Fi list and shows the progress panel with empty operation text.
        selectWifiNetworkViewDelegate.setProgressVisible(false);
        setupProgressViewDelegate.setVisible(true);
        setupProgressViewDelegate.setOperationText(R.string.empty_string);
    }

    /**
     * Unlike showSetupProgress, this also hides the subscription list. It passes
     * errorMarginPercent unchanged to setProgress, so 40 sets the progress to 40, and shows
     * errorMessageRes as the operation text.
     */
    @Override
    public final void showSetupError(int errorMarginPercent, int errorMessageRes) {
        selectWifiNetworkViewDelegate.setProgressVisible(false);
        chooseSubscriptionViewDelegate.view.setVisibility(View.GONE);
        setupProgressViewDelegate.setOperationText(errorMessageRes);
        setupProgressViewDelegate.setProgress(errorMarginPercent);
        setupProgressViewDelegate.setVisible(true);
    }

    @Override
    public final void hideWifiNetworks() {
        SelectWifiNetworkViewDelegate wifiDelegate = selectWifiNetworkViewDelegate;
        if (wifiDelegate.activeDialog == null) {
            Logger.warn(LogScopes.SETUP, "SelectWifiNetworkViewDelegate",
                    "mSelectWifiNetworkView is null, can't hide");
            return;
        }
        // The dialog is closed and then cleared, so later calls see no dialog and take the warning
        // path.
        wifiDelegate.activeDialog.close();
        wifiDelegate.activeDialog = null;
    }

    @Override
    public final void showWifiNetworks(List<WifiNetworkModel> wifiNetworkModelList, boolean networkHidden) {
        // A null list throws; an empty list is accepted and shown as it is.
        if (wifiNetworkModelList == null) {
            throw new IllegalArgumentException("wifiNetworkModelList == null");
        }
        // Swaps the progress panel for the Wi-Fi list. The hidden-network flag and the 5 GHz
        // support taken from SetupInfo are stored on the delegate after the list update.
        setupProgressViewDelegate.setVisible(false);

        String statusText = getString(R.string.select_wifi_network_message, getActivityTitle());
        selectWifiNetworkViewDelegate.statusText.setText(statusText);
        selectWifiNetworkViewDelegate.updateNetworks(wifiNetworkModelList);
        selectWifiNetworkViewDelegate.hiddenNetwork = networkHidden;
        selectWifiNetworkViewDelegate.has5GhzSupport = this.setupInfo.has5GhzSupport();
        selectWifiNetworkViewDelegate.setProgressVisible(true);
    }

    @Override
    public final void setSubscriptions(List<Subscription> subscriptions) {
        // Null throws; an empty list still makes the subscription panel visible.
        if (subscriptions == null) {
            throw new IllegalArgumentException("subscriptions shouldn't be null");
        }
        chooseSubscriptionViewDelegate.view.setVisibility(View.VISIBLE);
        chooseSubscriptionViewDelegate.setSubscriptions(subscriptions);
    }

    @Override
    public final void showErrorInfo(SetupErrorFullInfo setupErrorFullInfo) {
        if (setupErrorFullInfo == null) {
            throw new IllegalArgumentException("SetupErrorFullInfo can't be null");
        }
        int errorCodePrefix = setupErrorFullInfo.getSetupStep().getErrorCodePrefix();
        int errorCodeSuffix = setupErrorFullInfo.getSetupError().getErrorCode();
        // The shown error code is the step's prefix plus the error's own code; for example, a
        // prefix of 200 and a code of 7 give 207.
        int errorCode = errorCodePrefix + errorCodeSuffix;
        Intent errorActivityIntent = SetupErrorActivity.createIntent(this,
                setupInfo.getSetupMode(),
                setupInfo.getDeviceType(),
                setupInfo.getArchType(),
                setupInfo.getAlnorelConnectionType(),
                setupErrorFullInfo.getIconError(),
                setupErrorFullInfo.getErrorTitle(),
                setupErrorFullInfo.getErrorMessage(),
                errorCode);
        // Request code 1; onActivityResult passes any result straight to the base class.
        startActivityForResult(errorActivityIntent, 1);
    }

    @Override
    public final void navigateHome() {
        // Starts the finished screen with the same SetupInfo; this activity is not finished here.
        Intent mainActivity = SetupFinishedActivity.createIntent(this, setupInfo);
        startActivity(mainActivity);
    }

    /**
     * Forwards subscription list clicks and skip clicks to the presenter, rejecting a null
     * subscription.
     */
    private class ChooseSubscriptionViewListener implements ChooseSubscriptionViewContract.Listener {
        @Override
        public final void onSubscriptionClicked(Subscription subscription) {
            if (subscription == null) {
                throw new IllegalArgumentException("subscription shouldn't be null");
            }
            presenter.onSubscriptionSelected(subscription);
        }

        @Override
        public final void onSkipClicked() {
            presenter.onSkipClicked();
        }
    }

    private final class OnSelectWifiPickedListenerImpl
            implements SelectWifiNetworkViewDelegate.OnSelectWifiViewDelegateListener {
        @Override
        public final void onRefreshRequested() {
            presenter.onRefreshRequested();
        }

        /**
         * Rejects a null input or a null SSID. It then sends a setup analytics event before
         * passing the input to the presenter. The action resource is
         * ga_actions_setup_wifi_manual_settings when the network was configured manually,
         * otherwise ga_actions_setup_wifi_password_entered. The event carries SetupInfo's label
         * plus platform and arch parameters.
         */
        @Override
        public final void onNetworkSelected(WifiInfoInput wifiInfoInput, boolean isNetworkManuallyConfigured) {
            if (wifiInfoInput == null) {
                throw new IllegalArgumentException("wifiInfo shouldn't be null");
            }
            if (wifiInfoInput.ssid == null) {
                throw new IllegalArgumentException("wifiInfo.getSsid() shouldn't be null");
            }
            int gaActionRes = isNetworkManuallyConfigured ?
                    R.string.ga_actions_setup_wifi_manual_settings : R.string.ga_actions_setup_wifi_password_entered;
            AnalyticsManager.Builder builder = AnalyticsManager.getInstance().newSetupEvent()
                    .setActionRes(gaActionRes);
            builder.label = setupInfo.getLabel();
            builder.putParam("platform", setupInfo.getDeviceType().getLabel())
                    .putParam("arch", setupInfo.getArchType().getLabel())
                    .send();
            presenter.onWifiInfoEntered(wifiInfoInput);
        }
    }
}
