/*
 * Builds an observable that connects the device to a given Wi-Fi network and reports the outcome
 * as a boolean. With no WifiInfo it emits true at once. Otherwise ConnectToWifiCallable connects
 * if needed and ResultHandlerFunc1 checks the result, failing with
 * FailedConnectToWifiNetworkException when not connected. RetryWithDelayTransformer repeats the
 * attempt, and any error left after that becomes false. The tag, retry count and delay only shape
 * logging and retries.
 */
package com.alnorel.android.screens.setup.common;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.text.TextUtils;

import com.alnorel.android.helpers.WifiHelper;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.logger.Logger;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

public class ConnectToWifiFunc0 implements Func0 {

    private final String tag;
    private final WifiInfo wifiInfo;
    private final Context context;
    private final long retryDelayMillis;
    private final int retryCount;

    public ConnectToWifiFunc0(String tag, WifiInfo wifiInfo, Context context, long retryDelayMillis, int retryCount) {
        this.tag = tag;
        this.wifiInfo = wifiInfo;
        this.context = context;
        this.retryDelayMillis = retryDelayMillis;
        this.retryCount = retryCount;
    }

    @Override
    public Object call() {
        // A null WifiInfo is not an error: the chain reports true without touching Wi-Fi.
        if (wifiInfo == null) {
            Logger.debug(LogScopes.SETUP, "ConnectToWifiFunc0", tag + ": userWifiNetworkInfo is null");
            return Observable.just(true);
        } else {
            final String ssid = wifiInfo.getSSID();
            Logger.debug(LogScopes.SETUP, "ConnectToWifiFunc0", tag + ": userWifiNetworkInfo is " + ssid);

            // fromCallable runs the connect step anew on each subscription, so a retry that
            // resubscribes repeats both connecting and checking.
            return Observable.fromCallable(new ConnectToWifiCallable(wifiInfo))
                    .flatMap(new ResultHandlerFunc1(wifiInfo))
                    .compose(new RetryWithDelayTransformer("ConnectToWifiFunc0:" + tag + ":SSID=" + ssid,
                            retryCount,
                            retryDelayMillis
                    ))
                    .onErrorReturn(new Func1() {
                        @Override
                        public Object call(Object throwable) {
                            // Any error still present after the retries, of whatever type, becomes
                            // a single false, so subscribers see false instead of onError.
                            return false;
                        }
                    });
        }
    }


    private class ConnectToWifiCallable implements Callable {

        private final WifiInfo wifiInfo;

        ConnectToWifiCallable(WifiInfo wifiInfo) {
            this.wifiInfo = wifiInfo;
        }

        @Override
        public Object call() throws Exception {
            String ssid = wifiInfo.getSSID();
            // Quotes are stripped only from a non-empty SSID; a null or empty SSID goes to
            // WifiHelper unchanged.
            if (!TextUtils.isEmpty(ssid)) {
                ssid = WifiHelper.removeSsidQuotes(ssid);
            }
            if (WifiHelper.isConnectedToNetwork(context, ssid)) {
                Logger.info(LogScopes.SETUP, "ConnectToWifiFunc0", tag + ": Already connected to " + ssid);
            } else {
                WifiHelper.connectToNetwork(context, ssid);
                // The fixed two-second sleep blocks the subscribing thread to give the network
                // time before ResultHandlerFunc1 checks it. It is separate from retryDelayMillis.
                TimeUnit.MILLISECONDS.sleep(2000);
            }
            // The emitted value is ignored; flatMap only needs this step to finish before checking
            // the connection.
            return null;
        }
    }

    private class ResultHandlerFunc1 implements Func1 {

        private final WifiInfo wifiInfo;

        ResultHandlerFunc1(WifiInfo wifiInfo) {
            this.wifiInfo = wifiInfo;
        }

        @Override
        public Object call(Object o) {
            // Checks the connection after the connect step. Not being connected becomes an error
            // so the retry transformer can try again; being connected emits true.
            final String ssid = WifiHelper.removeSsidQuotes(wifiInfo.getSSID());
            boolean isConnected = WifiHelper.isConnectedToNetwork(context, ssid);
            Logger.info(LogScopes.SETUP, "ConnectToWifiFunc0", tag + ": isConnected to " + ssid + " = " + isConnected);
            if (!isConnected) {
                return Observable.error(new FailedConnectToWifiNetworkException(ssid));
            }
            return Observable.just(true);
        }
    }
}
