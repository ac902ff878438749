/*
 * Fetches the Wi-Fi networks for setup step 4: a list read from AlnorelRepository, optionally
 * merged with 5 GHz networks found by a phone scan. buildUseCaseObservable needs address to be
 * set, captures it, clears it and defers the work to GetWiFiNetworksFunc0, which runs at
 * subscription. That function builds the repository chain in getCubeNetworksObservable and, unless
 * repositoryNetworksOnly is set, zips it with a scan that WiFiReceiver feeds through a
 * PublishSubject. The receiver field is shared by the scan callbacks and unregisterWiFiReceiver,
 * so each exit path of the scan unregisters it at most once.
 */
package com.alnorel.android.screens.setup.setup_process.step4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.alnorel.ErrorReporter;
import com.alnorel.android.ChainedException;
import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.WifiNetworkModel;
import com.alnorel.android.core.device.entity.WiFiNetwork;
import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.screens.setup.common.RetryWithDelayTransformer;
import com.alnorel.android.screens.setup.common.SetupUseCase;
import com.alnorel.android.screens.setup.setup_process.configuration.AlnorelConnectionType;
import com.alnorel.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

public class SetupStep4UseCase extends SetupUseCase<List<WifiNetworkModel>> {

    private final AlnorelRepository repository;
    private final Mapper<WiFiNetwork, WifiNetworkModel> wifiNetworkMapper;

    /**
     * Must be set before each build: a null or empty value throws IllegalArgumentException, and
     * the field is cleared after use, so the next build needs it set again.
     */
    public String address;
    // When set, only the networks reported by the cube are returned
    public boolean repositoryNetworksOnly;

    public SetupStep4UseCase(final AlnorelConnectionType connectionType,
                             final AlnorelRepository repository,
                             final Mapper<WiFiNetwork, WifiNetworkModel> wifiNetworkMapper) {
        super(connectionType, "SetupStep4UseCase");

        if (repository == null) {
            throw new IllegalArgumentException("AlnorelRepository can't be null");
        }
        if (wifiNetworkMapper == null) {
            throw new IllegalArgumentException("WifiNetworkModelMapper can't be null");
        }
        this.repository = repository;
        this.wifiNetworkMapper = wifiNetworkMapper;
    }

    public static void validateAddress(final String address) {
        if (TextUtils.isEmpty(address)) {
            throw new IllegalArgumentException("Address can't be null or empty");
        }
    }

    @Override
    protected Observable<List<WifiNetworkModel>> buildUseCaseObservable() {
        validateAddress(address);

        try {
            // The address goes into GetWiFiNetworksFunc0 before the finally clears the field, so
            // the deferred work keeps its own copy; repositoryNetworksOnly, by contrast, is read
            // only when a subscriber arrives.
            return Observable.defer(
                    new GetWiFiNetworksFunc0(AlnorelApplication.getInstance().getApplicationContext(),
                            address))
                    .delay(500, TimeUnit.MILLISECONDS);
        } finally {
            // Runs after the Func0 has captured the address, so callers must supply a new address
            // for the next build.
            address = null;
        }
    }

    class GetWiFiNetworksFunc0 implements Func0 {
        /**
         * Receiver for the scan in progress, or null when none is registered; set in call() and
         * cleared by unregisterWiFiReceiver.
         */
        WiFiReceiver wifiReceiver;

        final Context context;
        private final String cubeAddress;

        private GetWiFiNetworksFunc0(final Context context,
                                     final String cubeAddress) {
            this.context = context.getApplicationContext();
            this.cubeAddress = cubeAddress;
        }

        /**
         * Synchronized and null-checked because doOnNext, onErrorResumeNext and doOnUnsubscribe of
         * the same scan all call it; the first call unregisters and later calls only log, so
         * unregisterReceiver is not called again on a receiver already removed.
         */
        final synchronized void unregisterWiFiReceiver() {
            if (wifiReceiver != null) {
                Logger.info(LogScopes.SETUP, "SetupStep4UseCase", "unregisterWiFiReceiver: done");
                context.unregisterReceiver(wifiReceiver);
                wifiReceiver = null;
            } else {
                Logger.info(LogScopes.SETUP, "SetupStep4UseCase", "unregisterWiFiReceiver: empty");
            }
        }

        @Override
        public Object call() {
            // Read at subscription time, so the flag's value then, not at build, decides whether
            // the phone scan runs.
            if (repositoryNetworksOnly) {
                return getCubeNetworksObservable();
            } else {
                final Observable<List<WifiNetworkModel>> cubeNetworks = getCubeNetworksObservable();
                final Observable<List<ScanResult>> phoneNetworks;
                final WifiManager wifiManager = (WifiManager) context
                        .getSystemService(Context.WIFI_SERVICE);
                // Without a WifiManager the phone side contributes an empty list, so the zip still
                // emits the repository list.
                if (wifiManager == null) {
                    Logger.error(LogScopes.SETUP, "SetupStep4UseCase", "getPhoneNetworksObservable(): wifiManager == null");
                    phoneNetworks = Observable.just(new ArrayList<>());
                } else {
                    if (!wifiManager.isWifiEnabled()) {
                        // Turns Wi-Fi on if it is off, so the scan started below can run.
                        wifiManager.setWifiEnabled(true);
                    }
                    final PublishSubject<List<ScanResult>> scanSubject = PublishSubject.create();
                    final WiFiReceiver wiFiReceiver = new WiFiReceiver(scanSubject);

                    // Stored in the field because the subscribe hook registers this.wifiReceiver
                    // and unregisterWiFiReceiver clears it.
                    this.wifiReceiver = wiFiReceiver;

                    // The subject gets one scan list from WiFiReceiver. If none arrives within 7
                    // s, the timeout error, like a SecurityException passed on by the receiver,
                    // becomes an empty list in onErrorResumeNext, so a failed scan never fails the
                    // zip.
                    phoneNetworks = scanSubject
                            .timeout(7000L, TimeUnit.MILLISECONDS)
                            .doOnSubscribe(() -> {
                                Logger.info(LogScopes.SETUP, "SetupStep4UseCase",
                                        "getPhoneNetworksObservable(): doOnSubscribe");
                                context.registerReceiver(wifiReceiver,
                                        new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
                                );
                                // The scan starts only after the receiver is registered, so its
                                // SCAN_RESULTS_AVAILABLE_ACTION broadcast is not missed.
                                wifiManager.startScan();
                            })
                            .doOnUnsubscribe(() -> unregisterWiFiReceiver())
                            .doOnNext(networks -> {
                                Logger.info(LogScopes.SETUP, "SetupStep4UseCase",
                                        "getPhoneNetworksObservable(): doOnNext: " + networks.size()
                                );
                                // The receiver completes the subject after one list, so it is
                                // unregistered as soon as results arrive.
                                unregisterWiFiReceiver();
                            })
                            .onErrorResumeNext(error -> {
                                Logger.info(LogScopes.SETUP, "SetupStep4UseCase",
                                        "getPhoneNetworksObservable(): doOnError", error
                                );
                                unregisterWiFiReceiver();
                                return Observable.just(new ArrayList<>());
                            });
                }

                // Adds the 5 GHz networks seen only by the phone to the cube's list
                return Observable.zip(cubeNetworks, phoneNetworks, (cubeOperators, phoneOperators) -> {
                    // Repository addresses are lowercased so the comparison with phone BSSIDs
                    // ignores case.
                    ArrayList<String> cubeMacList = new ArrayList<>(cubeOperators.size());
                    for (WifiNetworkModel model : cubeOperators) {
                        cubeMacList.add(model.getAddress().toLowerCase());
                    }

                    for (ScanResult operator : phoneOperators) {
                        // ScanResult.frequency is in MHz; the float division hands GHz to is5GHz,
                        // for example 5180 is passed as 5.18.
                        if (!WifiNetworkModel.is5GHz((float) operator.frequency / 1000)) {
                            Logger.info(LogScopes.SETUP, "SetupStep4UseCase",
                                    "skip 2.4GHz network: " + operator.SSID
                            );
                            continue;
                        }
                        // A network whose BSSID is already in the repository list is skipped so it
                        // is not listed twice.
                        if (cubeMacList.contains(operator.BSSID.toLowerCase())) {
                            Logger.info(LogScopes.SETUP, "SetupStep4UseCase",
                                    "skip duplicate network: " + operator.SSID
                            );
                            continue;
                        }
                        // Phone-only entries are appended to the repository list itself; here the
                        // frequency uses integer division, so 5180 is stored as 5.
                        cubeOperators.add(
                                new WifiNetworkModel(WifiNetworkModel.Source.PHONE,
                                        operator.SSID, null, null, false,
                                        operator.level, operator.frequency / 1000,
                                        0, 0, operator.BSSID, false
                                )
                        );
                    }

                    // The repository networks, already sorted, stay ahead of the appended phone
                    // networks.
                    return cubeOperators;
                });
            }
        }

        private Observable<List<WifiNetworkModel>> getCubeNetworksObservable() {
            // The 12 s timeout comes after sorting and mapping, so it bounds the whole chain from
            // subscription to the mapped list; its error, like the null-list error, passes through
            // this transformer and then RetryWithDelayTransformer.
            final Observable.Transformer<List<WifiNetworkModel>, List<WifiNetworkModel>> transformer =
                    createTransformer(cubeAddress, repository);

            // Only the first emission of getWifiNetworks is used; a null list becomes
            // GetWifiNetworkFailedException, which SetupStep4ErrorHandler maps to ERROR_GET_WIFI.
            return repository.getWifiNetworks()
                    .take(1)
                    .flatMap(wifiNetworks -> {
                        boolean hasWifiNetworks = wifiNetworks != null;
                        Logger.warn(LogScopes.SETUP, "SetupStep4UseCase",
                                "GetWiFiNetworksFunc0: has wifi networks = " + hasWifiNetworks);
                        if (!hasWifiNetworks) {
                            return Observable.error(new GetWifiNetworkFailedException());
                        }
                        return Observable.just(wifiNetworks);
                    })
                    .flatMap(new ReloadWifiNetworksListIsEmptyFunc1())
                    .toSortedList((aWifiNetwork, bWifiNetwork) -> {
                        int aRssi = ((WiFiNetwork) aWifiNetwork).getSignalQuality();
                        int bRssi = ((WiFiNetwork) bWifiNetwork).getSignalQuality();
                        // Sorts by absolute signal quality, smallest first: for -40 and -70 the
                        // result is 40 - 70 = -30, so -40 comes first.
                        return Math.abs(aRssi) - Math.abs(bRssi);
                    })
                    .map(networks -> wifiNetworkMapper.transform((List<WiFiNetwork>) networks))
                    .timeout(12000, TimeUnit.MILLISECONDS)
                    .compose(transformer)
                    .compose(new RetryWithDelayTransformer("Step4: GetWiFiNetworksFunc0", 3, 500));
        }

        /**
         * Passes a non-empty list on as single items for toSortedList. An empty list fails the
         * check, is retried once against the same list and is then replaced by itself, so it
         * yields no items and toSortedList emits an empty list; null cannot arrive because the
         * previous step already errors on it.
         */
        class ReloadWifiNetworksListIsEmptyFunc1 implements Func1 {
            @Override
            public Object call(Object wifiNetworks) {
                final List<WiFiNetwork> wifiNetworkList;
                wifiNetworkList = (List<WiFiNetwork>) wifiNetworks;

                return (
                        Observable.just(wifiNetworkList)
                                .doOnNext(networks -> {
                                    if (networks != null && networks.isEmpty()) {
                                        throw new IllegalArgumentException(
                                                "List of wifi networks can't be null or empty");
                                    }
                                })
                ).retry(1)
                .onErrorResumeNext(Observable.just(wifiNetworkList))
                .flatMap(networks -> Observable.from(networks));
            }
        }
    }

    /**
     * Bridges the scan-results broadcast to the subject once: the first broadcast after
     * registration delivers one list or an error, then the subject reference is dropped so later
     * broadcasts do nothing.
     */
    static class WiFiReceiver extends BroadcastReceiver {
        private PublishSubject<List<ScanResult>> resultSubject;

        public WiFiReceiver(final PublishSubject<List<ScanResult>> resultSubject) {
            this.resultSubject = resultSubject;
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // The lock and the null check together let only one terminal event reach the subject.
            synchronized (this) {
                if (resultSubject != null) {
                    try {
                        WifiManager wifiManager = (WifiManager)
                                context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        List<ScanResult> results = wifiManager.getScanResults();
                        Logger.info(LogScopes.SETUP, "SetupStep4UseCase", "onReceive: " + results.size());
                        resultSubject.onNext(results);
                        resultSubject.onCompleted();
                        resultSubject = null;
                    } catch (SecurityException exception) {
                        ErrorReporter.report(new IllegalStateException("Security exception happens."));
                        Logger.info(LogScopes.SETUP, "SetupStep4UseCase",
                                "onReceive with SecurityException"
                        );
                        // The SecurityException from reading scan results is wrapped and sent as
                        // an error, which the scan chain turns into an empty phone list.
                        resultSubject.onError(new ChainedException(exception));
                        resultSubject = null;
                    }
                }
            }
        }
    }
}
