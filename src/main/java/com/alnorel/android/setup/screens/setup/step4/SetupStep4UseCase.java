/*
 * Builds the step 4 list of wifi networks offered to the user, from a scan requested through the
 * repository, the phone's own wifi scan, or both, depending on the connection type and the
 * usePhoneScan flag. setAddress must be called before each build, because buildUseCaseObservable
 * checks the address, hands it to a deferred GetWiFiNetworksFunc0 and then clears it. At
 * subscription the Func0 picks the source, and a BroadcastReceiver feeding a PublishSubject drives
 * the phone scan. The result is then delayed, stripped of networks with no SSID and sorted by
 * quality. Null device lists surface as GetWifiNetworkFailedException, while phone-scan problems
 * fall back to an empty list.
 */
package com.alnorel.android.setup.screens.setup.step4;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import rx.subjects.PublishSubject;
import rx.functions.Func0;
import rx.functions.Func1;
import com.symetec.PlottLogger;
import rx.Observable;
import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.common.old.ChainedException;
import com.alnorel.android.common.old.cubeapi.entity.WifiInfoInput;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.core.device.entity.WiFiNetwork;
import com.alnorel.android.model.WifiNetworkModel;
import com.alnorel.android.setup.common.RetryWithDelayTransformer;
import com.alnorel.android.setup.common.SetupUseCase;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SetupStep4UseCase extends SetupUseCase<List<WifiNetworkModel>> {

    private static final String TAG = "SetupStep4UseCase";

    private final AlnorelRepository repository;
    /**
     * Turns repository WiFiNetwork entities into WifiNetworkModel items on the server-side path.
     */
    private final Mapper<WiFiNetwork, WifiNetworkModel> mapper;

    /**
     * Set by setAddress and cleared after each buildUseCaseObservable, so it holds a value only
     * between those two calls.
     */
    private String address;

    /**
     * Filter for the final list: networks whose SSID is null or empty are dropped.
     */
    private static Boolean isSsidPresent(WifiNetworkModel networkModel) {
        return !TextUtils.isEmpty(networkModel.getSSID());
    }

    /**
     * Comparator for toSortedList. A plain compareTo on quality gives ascending order, so
     * qualities 70, 30, 55 come out as 30, 55, 70.
     */
    private static Integer compareQuality(WifiNetworkModel lhs, WifiNetworkModel rhs) {
        return lhs.getQuality().compareTo(rhs.getQuality());
    }

    /**
     * Read inside GetWiFiNetworksFunc0.call, at subscription time, so a change made after building
     * but before subscribing still takes effect.
     */
    private boolean usePhoneScan;

    public SetupStep4UseCase(@NonNull AlnorelConnectionType connectionType,
                             @NonNull AlnorelRepository repository,
                             @NonNull Mapper<WiFiNetwork, WifiNetworkModel> mapper) {
        super(connectionType, "SetupStep4UseCase");
        this.repository = repository;
        this.mapper = mapper;
    }

    @Override
    protected Observable<List<WifiNetworkModel>> buildUseCaseObservable() {
        // Throws IllegalArgumentException when setAddress was not called since the last build,
        // because the finally block below resets the field.
        checkAddress(address);
        try {
            // defer postpones choosing the source and starting any scan until subscription, but
            // the Func0 receives the address now, before the finally clears it. The 500 ms delay
            // holds back the emitted list, which is then flattened, filtered and collected back
            // into one sorted list.
            return Observable.defer(new GetWiFiNetworksFunc0(
                    AlnorelApplication.getInstance().getApplicationContext(),
                    address
            ))
                    .delay(500L, TimeUnit.MILLISECONDS)
                    .flatMap(Observable::from)
                    .filter(SetupStep4UseCase::isSsidPresent)
                    .toSortedList(SetupStep4UseCase::compareQuality);

        } finally {
            // Runs even when the try returns normally, so one setAddress call serves one build.
            address = null;
        }
    }

    /**
     * Produces the network list for one subscription. It owns the WiFiReceiver registered for the
     * phone scan and unregisters it on result, error or unsubscribe.
     */
    private class GetWiFiNetworksFunc0 implements Func0<Observable<List<WifiNetworkModel>>> {
        private final Context context;
        private final String address;

        /**
         * Replaced on each getPhoneNetworks call and set back to null once unregistered, so
         * unregisterWiFiReceiver can be called more than once.
         */
        private WiFiReceiver receiver;

        private GetWiFiNetworksFunc0(
                @NonNull Context context,
                @NonNull String address
        ) {
            // Registration and unregistration of the receiver both use this application context.
            this.context = context.getApplicationContext();
            this.address = address;
        }

        @Override
        public Observable<List<WifiNetworkModel>> call() {
            // With usePhoneScan set and a non-QR connection, only the repository scan is used; in
            // every other case getAllNetworks chooses, which for QR means the phone scan alone.
            if (usePhoneScan && connectionType != AlnorelConnectionType.QR) {
                return getServerNetworks();
            } else {
                return getAllNetworks();
            }
        }

        @Nullable
        private WifiInfoInput.WifiSecurity toWifiSecurity(String wifiSecurity) {
            switch (wifiSecurity) {
                case "Open":
                    return WifiInfoInput.WifiSecurity.NONE;
                case "WEP":
                    return WifiInfoInput.WifiSecurity.WEP;
                case "WPA":
                    return WifiInfoInput.WifiSecurity.WPA;
                case "WPA2":
                    return WifiInfoInput.WifiSecurity.WPA2;
                case "WPA-EAP":
                    return WifiInfoInput.WifiSecurity.WPA_EAP;
                case "IEEE8021X":
                    return WifiInfoInput.WifiSecurity.IEEE8021X;
                default:
                    return null;
            }
        }

        private Observable<List<WifiNetworkModel>> getServerNetworks() {
            // Built by the inherited createTransformer from the current address and repository,
            // and composed after the timeout.
            Observable.Transformer<List<WifiNetworkModel>, List<WifiNetworkModel>> fetchNetworksBackoffStrategy =
                    createTransformer(address, repository);
            // Takes only the first list the repository emits. A null list errors, and an empty one
            // goes through ReloadWifiNetworksListIsEmptyFunc1. The 12 s timeout covers everything
            // up to the mapping, before the two transformers are composed on.
            return repository.scanWifiNetworks()
                    .take(1)
                    .flatMap(SetupStep4UseCase.GetWiFiNetworksFunc0::checkNetworksPresent)
                    .flatMap(new ReloadWifiNetworksListIsEmptyFunc1())
                    .map(mapper::transform)
                    .timeout(12000, TimeUnit.MILLISECONDS)
                    .compose(fetchNetworksBackoffStrategy)
                    .compose(new RetryWithDelayTransformer<>(
                            "Step4: GetWiFiNetworksFunc0",
                            3,
                            500
                    ));
        }

        /**
         * Observable.just replays the same list, so the retry meets the same empty list and fails
         * again, and onErrorResumeNext then emits it unchanged; an empty list therefore reaches
         * the caller as an empty result, not as an error.
         */
        private class ReloadWifiNetworksListIsEmptyFunc1 implements Func1<List<WiFiNetwork>, Observable<List<WiFiNetwork>>> {
            @Override
            public Observable<List<WiFiNetwork>> call(List<WiFiNetwork> wiFiNetworks) {
                // Fails once on an empty list, then falls back to the same list
                return Observable.just(wiFiNetworks)
                        .doOnNext(ReloadWifiNetworksListIsEmptyFunc1::checkNotEmpty)
                        .retry(1)
                        .onErrorResumeNext(Observable.just(wiFiNetworks));
            }

            /**
             * A null list passes this check; nulls are already turned into errors by
             * checkNetworksPresent before this stage.
             */
            private static void checkNotEmpty(List<WiFiNetwork> wiFiNetworks) {
                if (wiFiNetworks != null && wiFiNetworks.isEmpty()) {
                    throw new IllegalArgumentException("List of wifi networks can't be null or empty");
                }
            }
        }

        /**
         * A null list becomes GetWifiNetworkFailedException, which SetupStep4ErrorHandler maps to
         * ERROR_GET_WIFI; any non-null list, even an empty one, is passed on.
         */
        private static Observable<List<WiFiNetwork>> checkNetworksPresent(List<WiFiNetwork> networksList) {
            final boolean hasNetworks = networksList != null;
            PlottLogger.info(TAG, "GetWiFiNetworksFunc0: has wifi networks = " + hasNetworks);
            if (!hasNetworks) return Observable.error(new GetWifiNetworkFailedException());

            return Observable.just(networksList);
        }

        @NonNull
        private Observable<List<WifiNetworkModel>> getAllNetworks() {
            // QR connections use only the phone scan: networks that are not 5 GHz are kept and
            // converted with hasRssi true.
            if (connectionType == AlnorelConnectionType.QR) {
                return getPhoneNetworks()
                        .flatMap(Observable::from)
                        .filter(GetWiFiNetworksFunc0::is24GHz)
                        .map(this::toQrNetworkModel)
                        .toList();
            } else {
                // zip waits for one list from each side. The phone side resumes with an empty list
                // on its own errors, so only a repository failure fails the zip.
                return Observable.zip(
                        getServerNetworks(),
                        getPhoneNetworks(),
                        this::mergeNetworks
                );
            }
        }

        @NonNull
        private WifiNetworkModel toQrNetworkModel(ScanResult phoneNetwork) {
            return toWifiNetworkModel(
                    phoneNetwork,
                    true
            );
        }

        @NonNull
        private List<WifiNetworkModel> mergeNetworks(List<WifiNetworkModel> serverNetworks, List<ScanResult> phoneNetworks) {
            // Addresses are compared in lower case, so "AA:BB:CC:00:11:22" from the device and
            // "aa:bb:cc:00:11:22" from the phone count as the same network.
            List<String> addressesFromWifiModules = new ArrayList<>(serverNetworks.size());
            for (WifiNetworkModel networkFromModule : serverNetworks) {
                addressesFromWifiModules.add(networkFromModule.getAddress().toLowerCase());
            }

            for (ScanResult network : phoneNetworks) {
                // ScanResult.frequency is in MHz, so 5180 becomes 5.18 and 2412 becomes 2.412
                // before the 5 GHz check; any network that is not 5 GHz is not added.
                if (!WifiNetworkModel.is5GHz(network.frequency / 1000f)) {
                    PlottLogger.debug(TAG, "skip 2.4GHz network: " + network.SSID);
                    continue;
                }

                // A phone network whose BSSID matches an address already in the repository list is
                // skipped.
                if (addressesFromWifiModules.contains(network.BSSID.toLowerCase())) {
                    PlottLogger.debug(TAG, "skip duplicate network: " + network.SSID);
                    continue;
                }

                // Networks added here carry hasRssi false.
                serverNetworks.add(
                        toWifiNetworkModel(
                                network,
                                false
                        )
                );
            }

            return serverNetworks;
        }

        @NonNull
        private Observable<List<ScanResult>> getPhoneNetworks() {
            // Both fine and coarse location must be granted. Without either, no scan is started
            // and an empty list is emitted, which the merge treats as having no phone networks.
            final boolean hasFineLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            final boolean hasCoarseLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            final boolean hasAllLocationPermissionsGranted = hasFineLocationPermission && hasCoarseLocationPermission;

            if (!hasAllLocationPermissionsGranted) {
                PlottLogger.info(TAG, "No location permission granted!");
                return Observable.just(new ArrayList<ScanResult>());
            }

            WifiManager wifiManager = (WifiManager) context
                    .getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);

            if (wifiManager == null) {
                PlottLogger.warn(TAG, "getPhoneNetworksObservable(): wifiManager == null");
                return Observable.just(new ArrayList<ScanResult>());
            }

            // Turns wifi on if it is off; the scan is still started as soon as the stream is
            // subscribed.
            if (!wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(true);
            }

            // A PublishSubject only delivers emissions made after subscription. That is why the
            // receiver is registered and the scan started in doOnSubscribe rather than here.
            final PublishSubject<List<ScanResult>> scanSubscriber = PublishSubject.create();
            receiver = new WiFiReceiver(scanSubscriber);

            // The 7 s timeout ends a scan whose broadcast never arrives. Timeout, receiver error
            // and unsubscribe all unregister the receiver, and errors become an empty list.
            return scanSubscriber
                    .timeout(7, TimeUnit.SECONDS)
                    .doOnUnsubscribe(this::unregisterWiFiReceiver)
                    .doOnSubscribe(() -> startWifiScan(wifiManager))
                    .doOnNext(this::onNetworksReceived)
                    .onErrorResumeNext(this::onScanError);
        }

        /**
         * Registers before startScan so a quick SCAN_RESULTS_AVAILABLE_ACTION broadcast is not
         * missed.
         */
        private void startWifiScan(WifiManager wifiManager) {
            PlottLogger.debug(TAG, "getPhoneNetworksObservable(): doOnSubscribe");
            context.registerReceiver(
                    receiver,
                    new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
            );
            wifiManager.startScan();
        }

        /**
         * The receiver completes the subject after its first list, so the receiver is unregistered
         * as soon as that list passes.
         */
        private void onNetworksReceived(List<ScanResult> networks) {
            PlottLogger.debug(TAG, "getPhoneNetworksObservable(): doOnNext: " + networks.size());
            unregisterWiFiReceiver();
        }

        /**
         * Also handles the 7 s timeout and the ChainedException from WiFiReceiver, so the phone
         * side of the zip never fails.
         */
        private Observable<List<ScanResult>> onScanError(Throwable throwable) {
            PlottLogger.errorWithThrowable(TAG, throwable, "getPhoneNetworksObservable(): doOnError");
            unregisterWiFiReceiver();
            return Observable.just(new ArrayList<ScanResult>());
        }

        /**
         * The security label decides both the enum value and the secured flag, and only "Open"
         * counts as unsecured. Frequency is converted from MHz to GHz as in mergeNetworks.
         */
        private WifiNetworkModel toWifiNetworkModel(ScanResult network, boolean hasRssi) {
            final String capabilities = AccessPointState.getSecurityString(network);
            return new WifiNetworkModel(
                    WifiNetworkModel.Source.PHONE,
                    network.SSID,
                    toWifiSecurity(capabilities),
                    null,
                    !capabilities.equals("Open"),
                    network.level,
                    network.frequency / 1000f,
                    0,
                    0,
                    network.BSSID,
                    hasRssi
            );
        }

        /**
         * Treats every network that is not 5 GHz as 2.4 GHz.
         */
        private static Boolean is24GHz(ScanResult network) {
            return !WifiNetworkModel.is5GHz(network.frequency / 1000f);
        }

        /**
         * Synchronized and null-checked because doOnNext, onScanError and doOnUnsubscribe can each
         * call it; only the first call for a receiver unregisters it.
         */
        private synchronized void unregisterWiFiReceiver() {
            if (receiver == null) {
                PlottLogger.debug(TAG, "unregisterWiFiReceiver: empty");
                return;
            }

            PlottLogger.debug(TAG, "unregisterWiFiReceiver: done");
            context.unregisterReceiver(receiver);
            receiver = null;
        }

    }

    /**
     * Rejects null or empty; must be called again before every build, because the value is cleared
     * afterwards.
     */
    public final void setAddress(@NonNull String address) {
        checkAddress(address);
        this.address = address;
    }

    private void checkAddress(@NonNull String address) {
        if (TextUtils.isEmpty(address)) {
            throw new IllegalArgumentException("Address can't be null or empty");
        }
    }

    /**
     * Takes effect when the built observable is subscribed, not when it is built.
     */
    public void setUsePhoneScan(boolean usePhoneScan) {
        this.usePhoneScan = usePhoneScan;
    }

    /**
     * Turns the first wifi scan broadcast into one emission and completion on the subject, then
     * drops its reference so later broadcasts do nothing.
     */
    private static class WiFiReceiver extends BroadcastReceiver {
        private PublishSubject<List<ScanResult>> scanSubscriber;

        public WiFiReceiver(PublishSubject<List<ScanResult>> scanSubscriber) {
            this.scanSubscriber = scanSubscriber;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Locks on the receiver so two broadcasts cannot both use the subject before it is set
            // to null.
            synchronized(this) {
                if (scanSubscriber != null) {
                    try {
                        WifiManager manager = (WifiManager) context.getApplicationContext()
                                .getSystemService(Context.WIFI_SERVICE);
                        List<ScanResult> networks = manager.getScanResults();
                        PlottLogger.debug(TAG, "onReceive: " + networks.size());
                        final PublishSubject<List<ScanResult>> finalScanSubscriber = scanSubscriber;
                        finalScanSubscriber.onNext(networks);
                        finalScanSubscriber.onCompleted();
                        scanSubscriber = null;
                    } catch (SecurityException e) {
                        PlottLogger.errorWithThrowable(TAG, e, "onReceive with SecurityException");
                        scanSubscriber.onError(new ChainedException(e));
                        scanSubscriber = null;
                    }
                }
            }
        }
    }
}
