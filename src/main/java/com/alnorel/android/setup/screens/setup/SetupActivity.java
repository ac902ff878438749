/*
 * Hosts the device setup flow as one screen whose panels (Wi-Fi list or manual entry, progress, QR
 * how-to, generated QR, subscription choice, camera type choice) are view delegates sharing one
 * container and shown or hidden as the presenter calls the SetupContract.View methods. User
 * actions come back through the inner listener classes, which log a setup metric and, where
 * needed, forward to the presenter. onCreate fixes the order: SetupInfo is read from saved state
 * or the intent, the views are built, dependencies are injected, and only then is the presenter
 * initialized, restored and given the view. Back presses first unwind local panels and then
 * navigate up to the tutorial screen. The subclass chosen by createIntent supplies the device name
 * used in the title.
 */
package com.alnorel.android.setup.screens.setup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

import com.alnorel.android.R;
import com.alnorel.android.common.old.cubeapi.entity.WifiInfoInput;
import com.alnorel.android.core.network.entity.care.Subscription;
import com.alnorel.android.helpers.web.BrowserHelper;
import com.alnorel.android.metrics.MetricType;
import com.alnorel.android.metrics.model.SetupEventValue;
import com.alnorel.android.model.WifiNetworkModel;
import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.screens.BaseActivity;
import com.alnorel.android.setup.faq.FAQConstants;
import com.alnorel.android.setup.faq.SupportLauncher;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;
import com.alnorel.android.setup.screens.error.SetupErrorActivity;
import com.alnorel.android.setup.screens.finish.SetupFinishedActivityFactory;
import com.alnorel.android.setup.screens.help.HowEnableSetupModeActivity;
import com.alnorel.android.setup.screens.setup.cam_qr_howto.CamQRHowToViewContract;
import com.alnorel.android.setup.screens.setup.cam_qr_howto.QRHowToViewDelegate;
import com.alnorel.android.setup.screens.setup.camwififix.CamTypeSelectionViewDelegate;
import com.alnorel.android.setup.screens.setup.camwififix.CamWifiCredentialsInteractor;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;
import com.alnorel.android.setup.screens.setup.configuration.SetupError;
import com.alnorel.android.setup.screens.setup.configuration.SetupErrorFullInfo;
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo;
import com.alnorel.android.setup.screens.setup.generateqr.GenerateQRViewContract;
import com.alnorel.android.setup.screens.setup.generateqr.GenerateQRViewDelegate;
import com.alnorel.android.setup.screens.setup.progress.NewSetupProgressViewDelegate;
import com.alnorel.android.setup.screens.setup.subscription.ChooseSubscriptionViewContract;
import com.alnorel.android.setup.screens.setup.subscription.ChooseSubscriptionViewDelegate;
import com.alnorel.android.setup.screens.setup.wifiselection.SelectWifiNetworkViewDelegate;
import com.alnorel.android.setup.screens.tutorial.SetupTutorialActivity;
import com.alnorel.android.support.SupportScreenType;

import java.util.List;
import java.util.Locale;

/**
 * Subclasses must supply getDeviceName(); createIntent picks which subclass to start from the
 * connection and device type.
 */
public abstract class SetupActivity extends BaseActivity implements SetupContract.View {

    /**
     * Both keys serve as intent extras and as saved-state keys, so restoreSetupInfo reads either
     * source with the same names.
     */
    private static final String EXTRA_SETUP_INFO = "EXTRA_SETUP_INFO";
    private static final String EXTRA_ENTER_CREDENTIALS_MANUALLY = "EXTRA_ENTER_CREDENTIALS_MANUALLY";

    /**
     * Package-private so SetupActivity_MembersInjector can assign them; onCreate uses presenter
     * right after injectDependencies().
     */
    SetupContract.Presenter presenter;
    SetupMetricsFactory metricsFactory;

    /**
     * Read in restoreSetupInfo before any view is built; initViews and most view methods call
     * requireDeviceType() on it.
     */
    protected SetupInfo setupInfo;
    private Toolbar toolbar;
    /**
     * When true, the WIFI step opens manual credential entry instead of the scanned list,
     * showWifiNetworks leaves that form in place, and back from manual entry leaves the screen
     * instead of returning to the list.
     */
    private boolean enterCredentialsManually;

    private SelectWifiNetworkViewDelegate wifiSelectionDelegate;
    private NewSetupProgressViewDelegate setupProgressDelegate;
    private QRHowToViewDelegate qrHowToDelegate;
    private GenerateQRViewDelegate generateQrDelegate;
    private ChooseSubscriptionViewDelegate chooseSubscriptionDelegate;
    private CamTypeSelectionViewDelegate camTypeSelectionDelegate;

    @NonNull
    protected abstract String getDeviceName();

    @NonNull
    protected String getDefaultWifiName() {
        return "";
    }

    /**
     * Depends on setContentView having run and on setupInfo being set, since several delegates
     * take the device type. All delegates bind to the same container.
     */
    private void initViews() {
        android.view.View container = findViewById(R.id.fl_container);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setVisibility(android.view.View.VISIBLE);
        wifiSelectionDelegate = new SelectWifiNetworkViewDelegate(container, new OnSelectWifiPickedListenerImpl());
        String wifiName = getDefaultWifiName();
        wifiSelectionDelegate.setHeaderValue(wifiName);
        setupProgressDelegate = new NewSetupProgressViewDelegate(container, setupInfo.requireDeviceType());
        qrHowToDelegate = new QRHowToViewDelegate(setupInfo.requireDeviceType(), new QRHowToViewListener());
        qrHowToDelegate.bindView(container);
        generateQrDelegate = new GenerateQRViewDelegate(new GenerateQRViewListener());
        generateQrDelegate.bindViews(container);
        chooseSubscriptionDelegate = new ChooseSubscriptionViewDelegate(new ChooseSubscriptionViewListener());
        chooseSubscriptionDelegate.setupViews(container);
        camTypeSelectionDelegate = new CamTypeSelectionViewDelegate(container, new CamTypeSelectionListener());
    }

    public static Intent createIntent(@NonNull Context context,
                                      @NonNull SetupInfo setupInfo) {
        return createIntent(context, setupInfo, false);
    }

    /**
     * A WIFI connection type always opens CameraSetupActivity whatever the device; any other
     * connection type is routed by device type. For example, a BITES_2 setup over a non-WIFI
     * connection opens Bites2SetupActivity, and a device type outside the listed cases throws
     * IllegalArgumentException.
     */
    public static Intent createIntent(@NonNull Context context,
                                      @NonNull SetupInfo setupInfo, boolean enterCredentialsManually) {
        final Intent intent;
        if (setupInfo.getConnectionType() == AlnorelConnectionType.WIFI) {
            intent = new Intent(context, CameraSetupActivity.class);
        } else {
            switch (setupInfo.requireDeviceType()) {
                case CAM:
                    intent = new Intent(context, CamSetupActivity.class);
                    break;
                case PLAY:
                    intent = new Intent(context, PlaySetupActivity.class);
                    break;
                case PLAY_2:
                    intent = new Intent(context, Play2SetupActivity.class);
                    break;
                case PLAY_2_LITE:
                    intent = new Intent(context, Play2LiteSetupActivity.class);
                    break;
                case CAM_360:
                    intent = new Intent(context, Cam360SetupActivity.class);
                    break;
                case BITES:
                    intent = new Intent(context, BitesSetupActivity.class);
                    break;
                case BITES_2:
                    intent = new Intent(context, Bites2SetupActivity.class);
                    break;
                case BITES_3:
                    intent = new Intent(context, Bites3SetupActivity.class);
                    break;
                default:
                    throw new IllegalArgumentException("Unsupported DeviceType: " + setupInfo.requireDeviceType());
            }
        }
        // Both extras are always written, so restoreSetupInfo finds them on a fresh start.
        intent.putExtra(EXTRA_SETUP_INFO, setupInfo);
        intent.putExtra(EXTRA_ENTER_CREDENTIALS_MANUALLY, enterCredentialsManually);
        return intent;
    }

    private float getQrScreenBrightness() {
        // Returns the window brightness used while the QR code is shown, in the 0 to 1 scale of
        // WindowManager.LayoutParams.screenBrightness. BITES_3 gets half brightness (0.5), and
        // every other device gets full brightness (1).
        return setupInfo.requireDeviceType() == DeviceType.BITES_3 ? 0.5f : 1f;
    }

    /**
     * Saved state wins over the intent, so values changed at runtime, such as
     * enterCredentialsManually, survive recreation. If neither source yields a SetupInfo, the
     * activity fails fast instead of crashing later in initViews.
     */
    private void restoreSetupInfo(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (savedInstanceState != null) {
            setupInfo = savedInstanceState.getParcelable(EXTRA_SETUP_INFO);
            enterCredentialsManually = savedInstanceState.getBoolean(EXTRA_ENTER_CREDENTIALS_MANUALLY, false);
        } else if(intent != null) {
            setupInfo = intent.getParcelableExtra(EXTRA_SETUP_INFO);
            enterCredentialsManually = intent.getBooleanExtra(EXTRA_ENTER_CREDENTIALS_MANUALLY, false);
        }
        if (setupInfo == null) {
            throw new IllegalArgumentException("mSetupInfo can't be null, use SetupActivity#createIntent()");
        }
    }

    /**
     * Hides every other panel before showing the how-to. The toolbar is made visible again because
     * showCamTypeSelection hides it.
     */
    private void showQrHowToView(String code) {
        setTitle(getString(R.string.setup_title_qr_code_instruction));
        wifiSelectionDelegate.setState(SelectWifiNetworkViewDelegate.State.Hidden.INSTANCE);
        setupProgressDelegate.updateState(NewSetupProgressViewDelegate.State.Hidden.INSTANCE);
        camTypeSelectionDelegate.setState(CamTypeSelectionViewDelegate.State.Hidden.INSTANCE);
        toolbar.setVisibility(android.view.View.VISIBLE);
        generateQrDelegate.hide();
        qrHowToDelegate.showCode(code);
    }

    /**
     * The brightness passed here is the starting value for the QR screen; onQrShown applies the
     * same value to the window once the code appears.
     */
    private void displayQrCode(String qrCode) {
        setTitle(getString(R.string.setup_title_qr_code_instruction));
        qrHowToDelegate.hide();
        generateQrDelegate.showWithProgress(getQrScreenBrightness());
        generateQrDelegate.loadQrCode(qrCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        onNavigateBack();
    }

    @Override
    protected void onNavigateBack() {
        super.onNavigateBack();
        metricsFactory.logSetupEvent(MetricType.going_back,
                new SetupMetricsFactory.SetupEventValuesHolder(setupInfo));

        if (camTypeSelectionDelegate.getState() instanceof CamTypeSelectionViewDelegate.State.Shown) {
            // Restores the toolbar that showCamTypeSelection hid.
            camTypeSelectionDelegate.setState(CamTypeSelectionViewDelegate.State.Hidden.INSTANCE);
            toolbar.setVisibility(android.view.View.VISIBLE);
            return;
        }

        SelectWifiNetworkViewDelegate.State wifiState = wifiSelectionDelegate.getState();
        // Manual entry returns to the list only if it was not requested at launch. The list state
        // is built with null networks, so the delegate shows it without a fresh scan result.
        if (wifiState instanceof SelectWifiNetworkViewDelegate.State.ManualWifiSelection && !enterCredentialsManually) {
            wifiSelectionDelegate.setState(new SelectWifiNetworkViewDelegate.State.WifiSelection(null, setupInfo.requireDeviceType(), setupInfo.isHas5GhzSupport(), true));
            enterCredentialsManually = false;
        } else if (wifiState instanceof SelectWifiNetworkViewDelegate.State.WifiQuality) {
            wifiSelectionDelegate.setState(new SelectWifiNetworkViewDelegate.State.WifiSelection(null, setupInfo.requireDeviceType(), setupInfo.isHas5GhzSupport(), false));
        } else {
            final Intent intent = SetupTutorialActivity.createIntent(this, setupInfo);
            // CLEAR_TOP with SINGLE_TOP reuses an existing tutorial instance in the back stack
            // instead of stacking a new one on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            NavUtils.navigateUpTo(this, intent);
        }
    }

    @Override
    public void showSubscriptions(@NonNull List<Subscription> subscriptions) {
        // Hides the panel before filling it with the new subscriptions.
        chooseSubscriptionDelegate.hide();
        chooseSubscriptionDelegate.showSubscriptions(subscriptions);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must run first, because initViews and presenter.initialize both read setupInfo.
        restoreSetupInfo(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_meta_wrapper);
        initViews();
        injectDependencies();
        presenter.initialize(setupInfo);
        // The initial step is applied only on a fresh start; after recreation the presenter
        // rebuilds its position from the bundle in restoreState.
        if (savedInstanceState == null) {
            presenter.restoreStep(setupInfo.getStage().getStep());
        }
        presenter.restoreState(savedInstanceState);
        // The view is attached last, after the presenter has been initialized and restored.
        presenter.setView(this);
    }

    @Override
    protected void onDestroy() {
        // The presenter is torn down before the base class finishes destruction.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String deviceName = getDeviceName();
        // Strips every "Alnorel " (with the trailing space), so "Alnorel Bites 2" is titled as
        // "Bites 2". This is reapplied on each resume, which overrides titles set by the step
        // methods.
        setTitle(getString(R.string.setup_title_connecting_pattern, deviceName.replace("Alnorel ", "")));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written under the same keys that restoreSetupInfo reads back.
        outState.putParcelable(EXTRA_SETUP_INFO, setupInfo);
        outState.putBoolean(EXTRA_ENTER_CREDENTIALS_MANUALLY, enterCredentialsManually);
        presenter.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void showQrScanHowTo(String code) {
        showQrHowToView(code);
    }

    @Override
    public void showProgressStep(ProgressType progressType) {
        // Passes -1 to mean that no countdown is known.
        showProgress(progressType, -1);
    }

    @Override
    public void showProgress(ProgressType progressType, long secondsRemaining) {
        if (progressType == ProgressType.WIFI) {
            setTitle(getString(R.string.setup_title_wifi_networks_list));
            setupProgressDelegate.updateState(NewSetupProgressViewDelegate.State.Hidden.INSTANCE);
            // With manual entry, the form is shown straight away; otherwise a loading state waits
            // for showWifiNetworks.
            if (enterCredentialsManually) {
                wifiSelectionDelegate.setState(new SelectWifiNetworkViewDelegate.State.ManualWifiSelection(null, setupInfo.requireDeviceType(), setupInfo.isHas5GhzSupport()));
            } else {
                wifiSelectionDelegate.setState(new SelectWifiNetworkViewDelegate.State.Loading(setupInfo.requireDeviceType(), setupInfo.isHas5GhzSupport()));
            }
        } else if (progressType == ProgressType.CONNECTING) {
            setTitle(getString(R.string.setup_title_connecting));
            wifiSelectionDelegate.setState(SelectWifiNetworkViewDelegate.State.Hidden.INSTANCE);
            setupProgressDelegate.updateState(new NewSetupProgressViewDelegate.State.ConnectingDevice(secondsRemaining > -1 ? secondsRemaining : null));
        } else if (progressType == ProgressType.CONNECTING_WIFI) {
            setTitle(getString(R.string.setup_title_connect_pet_to_wifi));
            wifiSelectionDelegate.setState(SelectWifiNetworkViewDelegate.State.Hidden.INSTANCE);
            setupProgressDelegate.updateState(NewSetupProgressViewDelegate.State.ConnectingWifi.INSTANCE);
        }
    }

    @Override
    public void showSetupFinished(boolean withSubscription) {
        // finish() removes this screen, so back from the finished screen does not return here.
        startActivity(SetupFinishedActivityFactory.createIntent(this, withSubscription, setupInfo, false));
        finish();
    }

    @Override
    public void showWifiNetworks(@NonNull List<WifiNetworkModel> networks) {
        setupProgressDelegate.updateState(NewSetupProgressViewDelegate.State.Hidden.INSTANCE);
        setTitle(getString(R.string.setup_title_wifi_networks_list));
        // The networks-listed metric is skipped for an empty result. For example, three networks
        // log wifi_networks_listed with a count of 3.
        if (!networks.isEmpty()) {
            SetupMetricsFactory.SetupEventValuesHolder valuesHolder =
                    new SetupMetricsFactory.SetupEventValuesHolder(setupInfo)
                            .withStep(SetupMetricsFactory.MetricsSetupStep.WIFI_NETWORK_LIST)
                            .withNumberOfNetworks(networks.size());
            metricsFactory.logSetupEvent(MetricType.wifi_networks_listed, valuesHolder);
        }

        // Manual credentials input keeps its screen; the list is not shown then
        if (!enterCredentialsManually) {
            wifiSelectionDelegate.setState(new SelectWifiNetworkViewDelegate.State.WifiSelection(networks, setupInfo.requireDeviceType(), setupInfo.isHas5GhzSupport(), false));
        }
    }

    @Override
    public void showResetAndTryAgain(SetupErrorFullInfo errorInfo) {
        // A null error is rejected before any metric or navigation happens.
        if (errorInfo == null) {
            throw new IllegalArgumentException("SetupErrorFullInfo can't be null");
        }

        metricsFactory.logSetupEvent(MetricType.reset_and_try_again,
                new SetupMetricsFactory.SetupEventValuesHolder(setupInfo)
                        .withError(errorInfo.getMessage())
        );

        // Uses request code 1, the same as showSetupError; onActivityResult only passes the result
        // on to the base class.
        startActivityForResult(HowEnableSetupModeActivity.createIntentWithError(
                this, setupInfo, errorInfo.getMessage()), 1);
    }

    @Override
    public void showDeviceOnline(boolean startHistoryActivity) {
        metricsFactory.logSetupEvent(MetricType.device_online,
                new SetupMetricsFactory.SetupEventValuesHolder(setupInfo));

        // The flag is true only when the caller asks for it and the device is neither CAM nor
        // BITES_3. For example, a PLAY device with startHistoryActivity true gives true, and a CAM
        // device gives false.
        boolean showCareButton = startHistoryActivity && (setupInfo.requireDeviceType() != DeviceType.CAM && setupInfo.requireDeviceType() != DeviceType.BITES_3);
        startActivity(SetupFinishedActivityFactory.createIntent(
                this, showCareButton,
                setupInfo, false));
    }

    @Override
    public void showSetupError(@NonNull SetupErrorFullInfo errorInfo) {
        // For example, the message "Timeout" and the cause chain "X" give "Error message: Timeout,
        // real error message: X."
        String errorReason = String.format(Locale.US, "Error message: %s, real error message: %s.",
                errorInfo.getMessage(), errorInfo.getCauseChain());

        // The metric always records the MODEL_SELECTION step, while the error's own step code is
        // passed to the error screen below.
        metricsFactory.logSetupEvent(MetricType.oh_bummer,
                new SetupMetricsFactory.SetupEventValuesHolder(setupInfo)
                        .withStep(SetupMetricsFactory.MetricsSetupStep.MODEL_SELECTION)
                        .withError(errorReason));

        startActivityForResult(SetupErrorActivity.createIntent(this, setupInfo,
                errorInfo.getIconRes(),
                errorInfo.getTitle(),
                errorInfo.getMessage(),
                errorInfo.getStep().getCode(),
                errorInfo.getError().getErrorCode(),
                errorInfo.getCauseChain(),
                errorInfo.getError()
        ), 1);
    }

    @Override
    public void showWifiAuthError(SetupError setupError, String authError) {
        // The progress panel is hidden and the Wi-Fi panel made visible before the auth error
        // event is delivered, so the error appears on the selection view.
        setupProgressDelegate.updateState(NewSetupProgressViewDelegate.State.Hidden.INSTANCE);
        wifiSelectionDelegate.setState(SelectWifiNetworkViewDelegate.State.Shown.INSTANCE);

        wifiSelectionDelegate.showAuthError(new SelectWifiNetworkViewDelegate.Event.WifiAuthError(setupInfo.requireDeviceType(), setupError));
    }

    @Override
    public void showCamTypeSelection() {
        camTypeSelectionDelegate.setState(CamTypeSelectionViewDelegate.State.Shown.INSTANCE);
        // The toolbar stays hidden until back is pressed or the QR how-to is shown.
        toolbar.setVisibility(android.view.View.GONE);
        metricsFactory.logSetupEvent(MetricType.cam_version_selection_opened,
                new SetupMetricsFactory.SetupEventValuesHolder(setupInfo)
                        .withStep(SetupMetricsFactory.MetricsSetupStep.QR_CODE));
    }

    /**
     * Most callbacks only log a metric; onNetworkClicked, onWifiCredentialsSubmitted and
     * onRefreshRequested also forward to the presenter.
     */
    private final class OnSelectWifiPickedListenerImpl implements SelectWifiNetworkViewDelegate.OnSelectWifiViewDelegateListener {

        /**
         * Every event carries the WIFI_NETWORK_LIST step. Network quality, RSSI and details are
         * added only when a network is given, and the security value is null when the network has
         * no security object.
         */
        private void trackWifiEvent(MetricType metricType, @Nullable WifiNetworkModel wifi) {
            SetupMetricsFactory.SetupEventValuesHolder eventHolder = new SetupMetricsFactory.SetupEventValuesHolder(setupInfo)
                    .withStep(SetupMetricsFactory.MetricsSetupStep.WIFI_NETWORK_LIST);
            if (wifi != null) {
                eventHolder.withConnectionQuality(wifi.getQuality().name())
                        .withRssi(wifi.getQualityLevel())
                        .withWifiNetworkDetails(new SetupEventValue.NetworkDetails(
                                wifi.getSSID(),
                                wifi.getQualityLevel(),
                                wifi.getSecurity() != null ? wifi.getSecurity().getValue() : null
                        ));
            }
            metricsFactory.logSetupEvent(metricType, eventHolder);
        }

        @Override
        public void onNetworkConnectRequested(@Nullable WifiNetworkModel wifi) {
            trackWifiEvent(MetricType.connection_quality_recheck, wifi);
        }

        @Override
        public void onNetworkSelectedForSetup(@Nullable WifiNetworkModel wifi) {
            trackWifiEvent(MetricType.network_connection_checked, wifi);
        }

        @Override
        public void onNetworkForgotten(@Nullable WifiNetworkModel wifi) {
            trackWifiEvent(MetricType.connection_quality_skip, wifi);
        }

        @Override
        public void onManualSelectionShown() {
            trackWifiEvent(MetricType.manual_setup_started, null);
        }

        @Override
        public void onNetworkDismissed(@Nullable WifiNetworkModel wifi) {
            trackWifiEvent(MetricType.connection_quality_failed, wifi);
        }

        @Override
        public void onNetworkQualityShown(@Nullable WifiNetworkModel wifi) {
            trackWifiEvent(MetricType.connection_quality_issues, wifi);
        }

        @Override
        public void onNetworkClicked(@NonNull WifiNetworkModel wifi) {
            presenter.onWifiSelected(wifi);
        }

        @Override
        public void onBackRequested() {
            SetupMetricsFactory.SetupEventValuesHolder eventHolder = new SetupMetricsFactory.SetupEventValuesHolder(setupInfo)
                    .withStep(SetupMetricsFactory.MetricsSetupStep.GET_HELP_WEB);
            metricsFactory.logSetupEvent(MetricType.get_help, eventHolder);
        }

        @Override
        public void onWifiCredentialsSubmitted(@NonNull WifiInfoInput wifiInfo, boolean camV2Escaped) {
            trackWifiEvent(MetricType.network_name_set, null);
            presenter.onWifiInfoEntered(wifiInfo);
        }

        @Override
        public void onRefreshRequested() {
            presenter.onManualWifiRequested();
        }
    }

    private class QRHowToViewListener implements CamQRHowToViewContract.Listener {

        @Override
        public void onCodeSelected(String code) {
            metricsFactory.logSetupEvent(MetricType.qr_scan_initiated,
                    new SetupMetricsFactory.SetupEventValuesHolder(setupInfo)
                            .withStep(SetupMetricsFactory.MetricsSetupStep.QR_CODE));

            displayQrCode(code);
        }
    }

    private class ChooseSubscriptionViewListener implements ChooseSubscriptionViewContract.Listener {
        @Override
        public void onSubscriptionSelected(@NonNull Subscription subscription) {
            presenter.onSubscriptionSelected(subscription);
        }

        @Override
        public void onSkip() {
            presenter.onSubscriptionSkipped();
        }
    }

    private class GenerateQRViewListener implements GenerateQRViewContract.Listener {

        /**
         * Captured once, when initViews creates this listener, so it holds the window brightness
         * from before any QR screen. Android's default of -1 (no override, follow the system
         * setting) is restored as is.
         */
        private final float originalBrightness = getWindow().getAttributes().screenBrightness;

        private void restoreBrightness() {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.screenBrightness = originalBrightness;
            getWindow().setAttributes(attributes);
        }

        private void applyQrBrightness() {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.screenBrightness = getQrScreenBrightness();
            getWindow().setAttributes(attributes);
        }

        @Override
        public void onProgressChanged(float currentBrightness) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.screenBrightness = currentBrightness;
            getWindow().setAttributes(attributes);
        }

        @Override
        public void onQrShown() {
            // Sets the window to the device's QR brightness, overriding any earlier slider value.
            applyQrBrightness();
            metricsFactory.logSetupEvent(MetricType.qr_generated,
                    new SetupMetricsFactory.SetupEventValuesHolder(setupInfo)
                            .withStep(SetupMetricsFactory.MetricsSetupStep.QR_CODE));
        }

        @Override
        public void onPositiveAction() {
            // The window brightness is restored before the presenter moves to the next step, so
            // later screens use the original brightness.
            restoreBrightness();
            generateQrDelegate.hide();
            presenter.onQrReady();
        }

        @Override
        public void onError() {
            restoreBrightness();
            metricsFactory.logSetupEvent(MetricType.get_help,
                    new SetupMetricsFactory.SetupEventValuesHolder(setupInfo)
                            .withStep(SetupMetricsFactory.MetricsSetupStep.QR_CODE));
            Intent fallbackIntent = BrowserHelper.createBrowserIntent(SetupActivity.this,
                    Uri.parse(getString(R.string.setup_error_no_care_plan_url)));
            switch (setupInfo.requireDeviceType()) {
                case BITES_3:
                    Intent bites3ScanErrorIntent = BrowserHelper.createBrowserIntent(SetupActivity.this,
                            Uri.parse(getString(R.string.setup_error_scan_qr_bites3_url)));
                    startActivity(bites3ScanErrorIntent);
                    break;
                case PLAY_2_LITE:
                    Intent pl2liteErrorIntent = BrowserHelper.createBrowserIntent(
                            SetupActivity.this, Uri.parse(getString(R.string.setup_error_scan_qr_pl2lite_url)));
                    startActivity(pl2liteErrorIntent);
                    break;
                case CAM:
                case CAM_360:
                    startActivity(fallbackIntent);
                    break;
                default:
                    // support or chat
                    SupportLauncher.launchSupportOrChat(SetupActivity.this,
                            FAQConstants.ErrorCode.QR_NOT_SCANNED, SupportScreenType.SETUP,
                            setupInfo.requireDeviceType(), fallbackIntent);
                    break;
            }
        }
    }

    private class CamTypeSelectionListener implements CamTypeSelectionViewDelegate.Listener {

        @Override
        public void onCamTypeConfirmed(@NonNull CamWifiCredentialsInteractor.CamType camType) {
            presenter.onCamTypeSelected(camType);
            Integer selectedCamVersion = null;
            switch (camType) {
                case CAM:
                    selectedCamVersion = 1;
                    break;
                case CAM_V2:
                    selectedCamVersion = 2;
                    break;
            }
            metricsFactory.logSetupEvent(MetricType.cam_version_selected,
                    new SetupMetricsFactory.SetupEventValuesHolder(setupInfo)
                            .withStep(SetupMetricsFactory.MetricsSetupStep.QR_CODE)
                            .withSelectedCamVersion(selectedCamVersion));
        }
    }
}
