/*
 * Talks to a device over a plain TCP socket on a configured host and port, and controls the
 * phone's Wi-Fi link to that device's network, behind the AlnorelRepository interface. Socket
 * calls go through withSocket, which on subscription reuses the shared socket or opens a new one.
 * It then hands the socket to a small Func1 class that writes one JSON line, usually waits 500 ms,
 * reads whatever reply bytes have arrived and parses them with Gson. The socket and the last
 * parsed API version are shared state, and release() closes the one and clears the other. Joining,
 * leaving and checking Wi-Fi sit in the nested ConnectionHelper, and the QR setup, capabilities
 * and network-check calls fail with UnsupportedOperationException in this mode.
 */
package com.alnorel.android.setup.repositories;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.alnorel.android.common.old.ChainedException;
import com.alnorel.android.common.old.IOUtils;
import com.alnorel.android.common.old.WifiHelper;
import com.alnorel.android.common.old.cubeapi.CubeApiVersion;
import com.alnorel.android.common.old.cubeapi.CubeApiVersions;
import com.alnorel.android.common.old.cubeapi.CubeMessageConverter;
import com.alnorel.android.common.old.cubeapi.ResponseStringHandler;
import com.alnorel.android.common.old.cubeapi.entity.CubeInfo;
import com.alnorel.android.common.old.cubeapi.entity.WifiInfoInput;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.core.device.entity.CheckRunId;
import com.alnorel.android.core.device.entity.CheckStatusResponse;
import com.alnorel.android.core.device.entity.GetCapabilitiesResponse;
import com.alnorel.android.core.device.entity.NetworkCheckType;
import com.alnorel.android.core.device.entity.WiFiNetwork;
import com.alnorel.android.core.device.entity.WifiNetworksLists;
import com.alnorel.android.core.device.entity.WifiStatus;
import com.alnorel.android.core.network.entity.ResponseWrapper;
import com.alnorel.android.core.network.entity.cube.setup.QRSetupIntent;
import com.alnorel.android.core.network.entity.cube.setup.QRSetupStatus;
import com.alnorel.android.setup.common.RxBroadcastReceiver;
import rx.functions.Action1;
import rx.Completable;
import rx.Emitter;
import rx.functions.Func1;
import com.google.gson.Gson;
import rx.Observable;
import com.symetec.PlottLogger;
import rx.Single;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.reflect.Type;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AlnorelRepositoryWiFiImpl implements AlnorelRepository {

    private static final String TAG = "AlnorelRepositoryWiFiImpl";

    /**
     * Single shared instance, created by the first getInstance call and kept from then on, so
     * later calls reuse its host, port and parser.
     */
    private static AlnorelRepositoryWiFiImpl instance;

    /**
     * Fixed at construction from the WifiConfig; every new socket connects to this host and port
     * pair.
     */
    @NonNull
    private final String host;
    private final int port;
    private final Gson jsonParser;

    /**
     * Current connection, shared by every request; all the nested request classes read and write
     * this field rather than their own Socket parameter. It is replaced in getValidSocket and set
     * to null by releaseSocket or by a failed createSocket.
     */
    private Socket socket;
    private ConnectionHelper connectionHelper;
    /**
     * Starts at version 1.0, is overwritten from every non-empty reply in readRawData and is set
     * to null by release(), so getApiVersion returns null until the next reply is read.
     */
    private CubeApiVersion apiVersion = CubeApiVersions.V1_0.getVersion();

    /**
     * Context and config are checked on every call, but only the first call's arguments build the
     * instance and later ones are ignored; jsonParser is not checked.
     */
    @NonNull
    public static AlnorelRepositoryWiFiImpl getInstance(
            @NonNull final Context context,
            @NonNull final Gson jsonParser,
            @NonNull final WifiConfig config) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        if (config == null) {
            throw new IllegalArgumentException("CoreConfig can't be null");
        }

        if (instance == null) {
            instance = new AlnorelRepositoryWiFiImpl(context, jsonParser, config);
        }
        return instance;
    }

    /**
     * Keeps the application context, not the caller's, for the helper; host and port are read from
     * config once.
     */
    private AlnorelRepositoryWiFiImpl(
            @NonNull final Context context,
            @NonNull final Gson jsonParser,
            @NonNull final WifiConfig config) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        if (config == null) {
            throw new IllegalArgumentException("CoreConfig can't be null");
        }
        this.jsonParser = jsonParser;
        this.connectionHelper = new ConnectionHelper(context.getApplicationContext());
        this.host = config.getIpAddress();
        this.port = config.getPort();
    }

    /**
     * Emits true when a hello written to the socket gets any non-empty reply; a write failure or
     * any error in the chain becomes false.
     */
    @Override
    public Observable<Boolean> isCubeConnected() {
        return withSocket(new PingFunc1());
    }

    /**
     * Does not contact the device: it emits whether the phone is currently on the given SSID,
     * checked on subscription. A null or empty SSID throws at call time, before any Observable
     * exists.
     */
    @Override
    public Observable<Boolean> isCubeNameAvailable(@NonNull String ssid) {
        PlottLogger.debug(TAG, "isConnected(): ssid = " + ssid);
        if (TextUtils.isEmpty(ssid)) {
            throw new IllegalArgumentException("SSID can't be null or empty");
        }
        return connectionHelper.observeConnectedState(ssid);
    }

    @Override
    public CubeApiVersion getApiVersion() {
        return apiVersion;
    }

    /**
     * The unsupported calls return a failing Single instead of throwing, so the error reaches the
     * subscriber.
     */
    @Override
    public Single<QRSetupStatus> checkQRSetupStatus(long setupId) {
        return Single.error(new UnsupportedOperationException("checkQRSetupStatus not available in wifi mode"));
    }

    /**
     * Leaves the given Wi-Fi network if the phone is on it, then closes the socket on each emitted
     * result, whether or not the disconnect was verified.
     */
    @Override
    public Observable<Boolean> isCubeSetupPending(@NonNull String ssid) {
        PlottLogger.debug(TAG, "disconnectFromAlnorel(): ssid = " + ssid);
        if (TextUtils.isEmpty(ssid)) {
            throw new IllegalArgumentException("SSID can't be null or empty");
        }
        return connectionHelper.disconnectNetwork(ssid).doOnNext(this::onDisconnected);
    }

    /**
     * Emits the scanned networks, an empty list when the reply carries none, null when the request
     * could not be written, or an error on an empty reply.
     */
    @Override
    public Observable<List<WiFiNetwork>> scanWifiNetworks() {
        return withSocket(new GetWifiFunc1());
    }

    /**
     * Sends the owner data and emits true only if the device's reply carries the same owner fields
     * back.
     */
    @Override
    public Observable<Boolean> updateCubeInfo(@NonNull CubeInfo cubeInfo) {
        PlottLogger.info(TAG, "setCubeOwner");
        if (cubeInfo == null) {
            throw new IllegalArgumentException("CubeInfo can't be null");
        }
        return withSocket(new SetOwnerFunc1(cubeInfo));
    }

    @Override
    public Single<GetCapabilitiesResponse> getCapabilities3() {
        return Single.error(new UnsupportedOperationException("runNetworkCheck not available in wifi mode"));
    }

    /**
     * Always reports CONNECTED without any check.
     */
    @Override
    public Observable<WifiStatus> getStatus() {
        return Observable.just(WifiStatus.CONNECTED);
    }

    @Override
    public Single<Pair<String, QRSetupIntent>> getQRSetupIntent() {
        return Single.error(new UnsupportedOperationException("getQRSetupIntent not available in wifi mode"));
    }

    /**
     * Writes a bye message and emits whether that write succeeded; no reply is read.
     */
    @Override
    public Observable<Boolean> isFirmwareUpToDate() {
        return withSocket(new SendByeFunc1());
    }

    @Override
    public Observable<Boolean> isCubeRegistered() {
        PlottLogger.debug(TAG, "indentifyDevice(): always true");
        return Observable.just(true);
    }

    /**
     * Emits the device info parsed from the reply to an owner request, or null when the request
     * could not be written, the reply is empty or it has no data.
     */
    @Override
    public Observable<CubeInfo> getCubeInfo() {
        return withSocket(new GetOwnerFunc1());
    }

    @Override
    public Single<CheckRunId> runNetworkCheck2(@NonNull NetworkCheckType checkType) {
        return Single.error(new UnsupportedOperationException("runNetworkCheck not available in wifi mode"));
    }

    @Override
    public Single<CheckStatusResponse> getNetworkCheckStatus(long checkRunId) {
        return Single.error(new UnsupportedOperationException("getCheckStatus not available in wifi mode"));
    }

    /**
     * Joins the given open network if the phone is not on it already; emits true at once when it
     * is, otherwise the result of the broadcast-driven connect attempt.
     */
    @Override
    public Observable<Boolean> isWifiPasswordValid(@NonNull String ssid) {
        PlottLogger.debug(TAG, "disconnectFromAlnorel(): ssid = " + ssid);
        if (TextUtils.isEmpty(ssid)) {
            throw new IllegalArgumentException("SSID can't be null or empty");
        }

        return connectionHelper.ensureConnected(ssid);
    }

    /**
     * Always emits true; nothing is checked.
     */
    @Override
    public Observable<Boolean> isWifiConnected() {
        PlottLogger.info(TAG, "setupOff()");
        return Observable.just(true);
    }

    /**
     * Sends the network settings and emits the network the device reports as current in its reply.
     */
    @Override
    public Observable<WiFiNetwork> connectToWifi(@NonNull WifiInfoInput wifiInfoInput) {
        return withSocket(socket -> sendWifiSettings(wifiInfoInput,socket));
    }

    /**
     * Lazy: the socket is closed and the API version cleared only when the Completable is
     * subscribed.
     */
    @Override
    public Completable release() {
        PlottLogger.debug(TAG, "release()");
        return Completable.fromAction(this::resetConnection);
    }

    /**
     * The socket is fetched later, on subscription, under the same lock.
     */
    private synchronized <T> Observable<T> withSocket(Func1<Socket, Observable<T>> func) {
        PlottLogger.debug(TAG, "checkAndGetSocketObservable()");
        // Because getValidSocket runs inside fromCallable, each subscription may open a new
        // socket, and each validity check costs a hello round trip.
        return Observable.fromCallable(this::getValidSocket)
                .flatMap(func);
    }

    /**
     * Reuses the socket while it passes isSocketInvalid, otherwise opens a new one. If opening
     * fails the field becomes null and null is passed on, so the request's write lands in
     * writeToSocket's catch and returns false.
     */
    private synchronized Socket getValidSocket() throws Exception {
        if (isSocketInvalid()) {
            PlottLogger.debug(TAG, "checkAndGetSocketObservable(): Socket is invalid. Create new one.");
            socket = createSocket();
        }
        return socket;
    }

    /**
     * Closes any previous socket first. Connection errors are caught and reported, not thrown, so
     * the caller gets null instead of an exception. The 5000 ms read timeout bounds the blocking
     * read in readRawData: a silent device causes a timeout that readRawData turns into an empty
     * string.
     */
    private Socket createSocket() {
        releaseSocket();
        Socket socket = null;
        try {
            PlottLogger.debug(TAG,  "createNewSocket():Create new socket");
            socket = new Socket(host, port);
            socket.setSoTimeout(5000);
        } catch (Exception e) {
            ChainedException chainedException = new ChainedException(TAG + ":Failed to create new socket.", e);
            IOUtils.reportIfNotNetworkException(chainedException);
        }
        return socket;
    }

    /**
     * The field is cleared only after close() returns normally; a failed close is logged and
     * leaves the field as it is.
     */
    private synchronized void releaseSocket() {
        PlottLogger.debug(TAG,  "releaseSocket(): releaseSocket: " + socket);
        if (socket != null) {
            PlottLogger.debug(TAG,  "releaseSocket inner block");
            try {
                socket.close();
                socket = null;
            } catch (IOException e) {
                PlottLogger.errorWithThrowable(TAG, e, "Fail to close socket");
            }
        }
    }

    /**
     * Reached through release(); the next non-empty reply sets apiVersion again.
     */
    private void resetConnection() {
        apiVersion = null;
        releaseSocket();
    }

    /**
     * The checks short-circuit in order, so isReadable, which writes to the socket, runs only on a
     * non-null, open socket whose input is not shut down.
     */
    private boolean isSocketInvalid() {
        PlottLogger.debug(TAG,  "isSocketInvalid(): "
                        + "\n(mSocket == null) = " + (socket == null)
                        + "\nmSocket.isClosed() = " + (socket == null ? null : socket.isClosed())
                        + "\nmSocket.isInputShutdown() = " + (socket == null ? null : socket.isInputShutdown())
                        + "\nmSocket.isOutputShutdown() = " + (socket == null ? null : socket.isOutputShutdown())
        );
        return (socket == null
                || socket.isClosed()
                || socket.isInputShutdown()
                || !isReadable()
                || socket.isOutputShutdown()
        );
    }

    /**
     * Probes the link by writing a hello, waiting 500 ms and reading; any non-empty reply counts.
     * The reply is consumed here and also refreshes apiVersion through readRawData. An interrupted
     * sleep is logged and the read still happens.
     */
    private boolean isReadable() {
        PlottLogger.debug(TAG,  "isReadable()");
        boolean isWritten = writeToSocket(socket, CubeMessageConverter.hello());
        if (!isWritten) {
            return false;
        }
        try {
            TimeUnit.MILLISECONDS.sleep(500);
        } catch (InterruptedException e) {
            PlottLogger.errorWithThrowable(TAG,  e, "Operation timeout interrupted");
        }
        final String response = readRawData(socket);
        PlottLogger.debug(TAG,  "isReadable(): " + response);
        return !TextUtils.isEmpty(response);
    }

    /**
     * A new PrintWriter wraps the socket stream on each call and is never closed, because closing
     * it would close the socket's stream. With autoflush, println sends the line at once.
     * PrintWriter hides IO errors, so checkError() is the only failure signal, and a null socket
     * ends in the catch with false.
     */
    private synchronized boolean writeToSocket(Socket socket, String json) {
        PlottLogger.info(TAG,  "writeToCameraStream: \n" + json);
        try {
            PrintWriter printWriter = new PrintWriter(new BufferedWriter(new OutputStreamWriter(socket.getOutputStream())), true);
            printWriter.println(json);
            return !printWriter.checkError();
        } catch (Exception e) {
            PlottLogger.errorWithThrowable(TAG,  e, "Fail to write camera stream");
            return false;
        }
    }

    @Nullable
    private CubeInfo readCubeInfo(Socket socket) {
        final String rawDataString = readRawData(socket);

        if (!TextUtils.isEmpty(rawDataString)) {
            ResponseWrapper<CubeInfo> ownerWrapper = parseJson(ResponseStringHandler.extractJson(rawDataString), new TypeToken<ResponseWrapper<CubeInfo>>(){}.getType());
            return ownerWrapper != null ? ownerWrapper.getData() : null;
        }

        return null;
    }

    /**
     * Returns the first byte plus whatever is buffered right after it. For example, with 40 bytes
     * waiting, read() takes one, available() reports 39 and a 40-byte array holds them all, while
     * bytes arriving later stay for the next read. End of stream or a read failure gives an empty
     * string, and failing to get the stream gives null. It locks the same monitor as
     * writeToSocket, so a read and a write on this instance never run at once.
     */
    private synchronized String readRawData(Socket socket) {
        try {
            InputStream inputStream = new BufferedInputStream(socket.getInputStream());
            StringBuilder builder = new StringBuilder();
            try {
                // The first read blocks until data arrives; that byte starts the reply.
                final int first = inputStream.read();
                if (first == -1) {
                    PlottLogger.info(TAG,  "Stream is empty");
                } else {
                    final int length = inputStream.available();
                    final byte[] bytes = new byte[length + 1];
                    bytes[0] = (byte) first;
                    int readBytes = 1;
                    if (length > 0) {
                        readBytes += inputStream.read(bytes, 1, length);
                    }
                    // The bytes are decoded with the platform default charset. The read above
                    // adds at least 1, because available() reported buffered data.
                    builder.append(new String(bytes, 0, readBytes));
                }
            } catch (IOException e) {
                PlottLogger.errorWithThrowable(TAG,  e, "Fail to read data");
            }

            final String rawDataString = builder.toString();
            PlottLogger.info(TAG,  "readRawData:\n" + rawDataString);

            if (!TextUtils.isEmpty(rawDataString)) {
                apiVersion = ResponseStringHandler.parseCubeApiVersion(rawDataString);
            }

            return rawDataString;
        } catch (Exception e) {
            PlottLogger.errorWithThrowable(TAG,  e, "Fail to read data");
            return null;
        }
    }

    /**
     * Gson parse errors are not caught here; they reach the calling Rx chain as onError.
     */
    private <T> T parseJson(String json, Type typeOfT)  {
        return jsonParser.fromJson(json, typeOfT);
    }

    /**
     * Write the settings, read the reply if the write worked, then pick the current network. A
     * failed write flows on as null and ends as a null network, and an empty reply becomes an
     * error.
     */
    private Observable<WiFiNetwork> sendWifiSettings(final WifiInfoInput input, final Socket socket) {
        return Observable.fromCallable(() -> setWifiSettings(input))
                .flatMap(success -> onWifiSettingsSent(success))
                .map(response -> parseCurrentNetwork(response));
    }

    /**
     * An empty SSID throws here, and fromCallable turns that into onError before anything is
     * written.
     */
    private Boolean setWifiSettings(WifiInfoInput input) throws Exception {
        final String ssid = input.getSsid();
        if (TextUtils.isEmpty(ssid)) {
            throw new IllegalArgumentException("SSID can't be empty or null");
        }

        String log = "setWifiSettings(): ssid = " + ssid;

        PlottLogger.info(TAG, log);
        String json = CubeMessageConverter.setWiFiSettings(input);
        return writeToSocket(socket, json);
    }

    /**
     * Runs right after the write with no 500 ms delay, unlike the other requests; the read blocks
     * for the first byte up to the socket timeout.
     */
    private Observable<String> onWifiSettingsSent(Boolean isSentSuccessfully) {
        if (!isSentSuccessfully) {
            return Observable.just(null);
        }

        PlottLogger.info(TAG, "setWiFiNetwork(): read set wifi network");
        final String responseString = readRawData(socket);
        PlottLogger.info(TAG, "setWiFiNetwork() read set wifi network response = " + responseString);
        if (TextUtils.isEmpty(responseString)) {
            return Observable.error(new Throwable("Empty response from the alnorel"));
        }
        return Observable.just(responseString);
    }

    /**
     * Null when the response is empty or has no data; otherwise the network the reply marks as
     * current, and the scanned list is ignored.
     */
    private WiFiNetwork parseCurrentNetwork(String response) {
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        ResponseWrapper<WifiNetworksLists> networksWrapper = parseJson(ResponseStringHandler.extractJson(response), new TypeToken<ResponseWrapper<WifiNetworksLists>>(){}.getType());
        return (networksWrapper == null || networksWrapper.getData() == null) ? null : networksWrapper.getData().getCurrent();
    }

    /**
     * The value is ignored: the socket is closed after every disconnect result.
     */
    private void onDisconnected(Boolean aBoolean) {
        releaseSocket();
    }

    /**
     * Takes a snapshot of the owner fields at construction and compares it with what the device
     * sends back. Each snapshot field pairs with the getter used for it in the check, whatever its
     * name, so ownerEmail holds getOwnerName().
     */
    private class SetOwnerFunc1 implements Func1<Socket, Observable<Boolean>> {
        private final CubeInfo info;
        private final String ownerId;
        private final String ownerName;
        private final String ownerEmail;
        private final String ownerAccountId;

        private SetOwnerFunc1(@NonNull CubeInfo info) {
            this.info = info;
            this.ownerId = info.getOwnerId();
            this.ownerName = info.getOwnerUsername();
            this.ownerEmail = info.getOwnerName();
            this.ownerAccountId = info.getAlnorelId();
        }

        /**
         * Serializes the whole CubeInfo, not just the snapshot fields.
         */
        private Boolean sendSetOwner() throws Exception {
            String json = CubeMessageConverter.setOwner(info);
            return writeToSocket(socket, json);
        }

        /**
         * The 500 ms delay separates the write from the read in ValidateSetOwnerFunc1, whose reply
         * is parsed as a CubeInfo.
         */
        @Override
        public Observable<Boolean> call(Socket socket) {
            return Observable.fromCallable(this::sendSetOwner)
            .delay(500, TimeUnit.MILLISECONDS)
            .flatMap(new ValidateSetOwnerFunc1());
        }

        private class ValidateSetOwnerFunc1 implements Func1<Boolean, Observable<Boolean>> {
            @Override
            public Observable<Boolean> call(Boolean isSuccessWroteSetCubeOwner) {
                String log = "ValidateSetOwnerFunc1: isSuccessWroteSetCubeOwner = " + isSuccessWroteSetCubeOwner;
                PlottLogger.info(TAG, log);
                boolean hasBeenSetCorrectOwnerInfo = false;
                if (isSuccessWroteSetCubeOwner) {
                    CubeInfo cubeInfo = readCubeInfo(AlnorelRepositoryWiFiImpl.this.socket);
                    log = "ValidateSetOwnerFunc1: readCubeInfo result = \n" + cubeInfo;
                    PlottLogger.info(TAG, log);
                    if (cubeInfo != null
                            && TextUtils.equals(cubeInfo.getOwnerId(), String.valueOf(SetOwnerFunc1.this.ownerId))
                            && TextUtils.equals(cubeInfo.getOwnerUsername(), SetOwnerFunc1.this.ownerName)
                            && TextUtils.equals(cubeInfo.getOwnerName(), SetOwnerFunc1.this.ownerEmail)
                            && TextUtils.equals(cubeInfo.getAlnorelId(), String.valueOf(SetOwnerFunc1.this.ownerAccountId))
                            ) {
                        hasBeenSetCorrectOwnerInfo = true;
                    }
                }
                log = "ValidateSetOwnerFunc1: hasBeenSetCorrectOwnerInfo = " + hasBeenSetCorrectOwnerInfo;
                PlottLogger.info(TAG, log);

                return Observable.just(hasBeenSetCorrectOwnerInfo);
            }
        }
    }

    private class PingFunc1 implements Func1<Socket, Observable<Boolean>> {
        @Override
        public Observable<Boolean> call(Socket socket) {
            // onErrorResumeNext sits after the read, so an error from the write, the delay or the
            // read ends as false instead of an error.
            return Observable.fromCallable(PingFunc1.this::sendHello)
                    .delay(500, TimeUnit.MILLISECONDS)
                    .map(new ReadAndParsePingFunc1())
                    .onErrorResumeNext(throwable -> {
                        PlottLogger.errorWithThrowable(TAG, throwable, "Ping failed");
                        return Observable.just(false);
                    });
        }

        private Boolean sendHello() throws Exception {
            return writeToSocket(socket, CubeMessageConverter.hello());
        }

        private class ReadAndParsePingFunc1 implements Func1<Boolean, Boolean> {

            @Override
            public Boolean call(Boolean isSuccessWroteHello) {
                String log = "ReadAndParsePingFunc1: isSuccessWroteHello = " + isSuccessWroteHello;
                PlottLogger.info(TAG, log);
                if (isSuccessWroteHello) {
                    String readHelloMessageResult = readRawData(socket);

                    log = "ReadAndParsePingFunc1: readHelloMessage result = \n" + readHelloMessageResult;
                    PlottLogger.info(TAG, log);
                    return !TextUtils.isEmpty(readHelloMessageResult);
                } else {
                    return false;
                }
            }
        }
    }

    private class GetOwnerFunc1 implements Func1<Socket, Observable<CubeInfo>> {

        @Override
        public Observable<CubeInfo> call(Socket socket) {
            // Unlike the ping there is no error handling, so Gson parse errors reach the
            // subscriber; a failed write maps to a null CubeInfo.
            return Observable.fromCallable(GetOwnerFunc1.this::sendGetOwner)
                    .delay(500, TimeUnit.MILLISECONDS)
                    .map(isSuccessWroteGetOwnerMessage -> {
                        String log = "GetOwnerFunc1: isSuccessWroteGetOwnerMessage = " + isSuccessWroteGetOwnerMessage;
                        PlottLogger.info(TAG, log);
                        if (isSuccessWroteGetOwnerMessage) {
                            CubeInfo result = readCubeInfo(AlnorelRepositoryWiFiImpl.this.socket);
                            log = "GetOwnerFunc1: readCubeInfo result = \n" + result;
                            PlottLogger.info(TAG, log);
                            return result;
                        } else {
                            return null;
                        }
                    });
        }

        private Boolean sendGetOwner() throws Exception {
            return writeToSocket(socket, CubeMessageConverter.getOwner());
        }
    }

    private class GetWifiFunc1 implements Func1<Socket, Observable<List<WiFiNetwork>>> {

        @Override
        public Observable<List<WiFiNetwork>> call(Socket socket) {
            // The delay separates the write from the read in ReadAndParseWifiNetworksFunc1.
            return Observable.fromCallable(GetWifiFunc1.this::sendGetWifi)
                    .delay(500, TimeUnit.MILLISECONDS)
                    .flatMap(new ReadAndParseWifiNetworksFunc1())
                    .map(new UnWrapScannedNetworksFunc1());
        }

        private Boolean sendGetWifi() throws Exception {
            return writeToSocket(socket, CubeMessageConverter.getWiFiNetworks());
        }

        private class ReadAndParseWifiNetworksFunc1 implements Func1<Boolean, Observable<String>> {

            @Override
            public Observable<String> call(Boolean isSuccessWroteGetWifiMessage) {
                if (!isSuccessWroteGetWifiMessage) {
                    return Observable.just(null);
                }
                String networkListRaw = readRawData(socket);
                if (TextUtils.isEmpty(networkListRaw)) {
                    return Observable.error(new Throwable("Empty response from the alnorel"));
                }
                return Observable.just(networkListRaw);
            }
        }

        private class UnWrapScannedNetworksFunc1 implements Func1<String, List<WiFiNetwork>> {

            @Override
            public List<WiFiNetwork> call(String rawNetworkList) {
                if (TextUtils.isEmpty(rawNetworkList)) {
                    return null;
                }
                final String json = ResponseStringHandler.extractJson(rawNetworkList);
                Type type = new TypeToken<ResponseWrapper<WifiNetworksLists>>() {
                }.getType();
                ResponseWrapper<WifiNetworksLists> networksWrapper = parseJson(json, type);
                List<WiFiNetwork> result = new ArrayList<>();
                List<WiFiNetwork> scannedWifiNetworks = null;
                if (networksWrapper != null && networksWrapper.getData() != null) {
                    scannedWifiNetworks = networksWrapper.getData().getScanned();
                }
                if (scannedWifiNetworks != null && !scannedWifiNetworks.isEmpty()) {
                    result.addAll(scannedWifiNetworks);
                    result.removeAll(Collections.singleton(null));
                }

                return result;
            }
        }
    }

    /**
     * Phone-side Wi-Fi control that never touches the socket and holds only the application
     * context.
     */
    private static final class ConnectionHelper {

        @NonNull
        private final Context context;

        private ConnectionHelper(@NonNull Context context) {
            this.context = context;
        }

        /**
         * Checks first and starts a connect attempt only when the phone is not on the SSID.
         */
        private Observable<Boolean> ensureConnected(@NonNull String ssid) {
            return observeConnectedState(ssid)
                    .flatMap(isConnected -> connectIfNeeded(ssid, isConnected));
        }

        private Observable<Boolean> disconnectNetwork(@NonNull String ssid) {
            return observeConnectedState(ssid)
                    .flatMap(new DisconnectFunc1(ssid));
        }

        private Observable<Boolean> observeConnectedState(@NonNull String ssid) {
            return Observable.fromCallable(() -> checkConnected(ssid));
        }

        /**
         * Returns true at once when already connected. Otherwise it wraps the broadcast-driven
         * connector with LATEST backpressure, so only the newest value is kept for a slow
         * subscriber.
         */
        private Observable connectIfNeeded(String ssid, Boolean connected) {
            if (connected) {
                return Observable.just(true);
            }

            return Observable.create(new TryToConnectToAlnorelOnSubscribe2(context, ssid), Emitter.BackpressureMode.LATEST);
        }

        /**
         * Runs on subscription through fromCallable; the WifiHelper answer is logged and returned
         * unchanged.
         */
        private Boolean checkConnected(String ssid) throws Exception {
            final boolean connected = WifiHelper.isConnectedToAnySsid(context, ssid);
            String log = "ConnectionHelper#isConnected(): " + ssid + " is connected = " + connected;
            PlottLogger.info(TAG, log);
            return connected;
        }

        private class DisconnectFunc1 implements Func1<Boolean, Observable<Boolean>> {
            private final String ssid;

            private DisconnectFunc1(@NonNull String ssid) {
                this.ssid = ssid;
            }

            @Override
            public Observable<Boolean> call(final Boolean isConnected) {
                String log = "disconnectFromAlnorel(): isDisconnected = " + !isConnected;
                PlottLogger.info(TAG, log);

                if (!isConnected) {
                    return Observable.just(true);
                }

                return Observable.fromCallable(this::disconnectWifi)
                        .delay(1000L, TimeUnit.MILLISECONDS)
                        .map(this::verifyDisconnected);
            }

            private Void disconnectWifi() throws Exception {
                String logTag = "disconnectFromAlnorel(): disconnecting from alnorel";
                PlottLogger.info(TAG, logTag);
                WifiHelper.disconnectWifi(context);
                return null;
            }

            /**
             * Counts as disconnected when Wi-Fi is off or the phone is on another network; the
             * second check is skipped when the first already holds.
             */
            private Boolean verifyDisconnected(Void aVoid) {
                final boolean isDisconnected =
                        !WifiHelper.isWifiConnected(context) || !WifiHelper.isConnectedToAnySsid(context, ssid);

                String log = "disconnectFromAlnorel(): isDisconnected = " + isDisconnected;
                PlottLogger.info(TAG, log);
                return isDisconnected;
            }
        }

        @Deprecated
        private class TryToConnectToAlnorelOnSubscribe implements Observable.OnSubscribe<Boolean> {
            private String ssid;
            ConnectionHelper helper;

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                String[] modeSsids = {ssid, "\"" + ssid + "\""};

                boolean isConnected = false;
                for (final String mode : modeSsids) {
                    String log = "ConnectionHelper#connectToAlnorel(): try connect to " + mode;
                    PlottLogger.debug(TAG, log);

                    boolean connectResult = WifiHelper.connectOpenNetwork(helper.context, mode);
                    try {
                        TimeUnit.MILLISECONDS.sleep(4000);
                    } catch (InterruptedException e) {
                        PlottLogger.errorWithThrowable(TAG,  e, "Operation timeout interrupted");
                    }

                    isConnected = WifiHelper.isConnectedToAnySsid(helper.context, mode);

                    log = "ConnectionHelper#connectToAlnorel(): connection to " + mode + " is " + isConnected
                            + " connectResult = " + connectResult;
                    PlottLogger.debug(TAG, log);
                    if (connectResult && !isConnected) {
                        PlottLogger.errorWithThrowable(TAG, new IllegalStateException(
                                "ANDROID-1740 ConnectionHelper#connectToAlnorel(): "
                                        + "connected but can not verify connection"),
                                "ANDROID-1740 ConnectionHelper#connectToAlnorel(): "
                                        + "connected but can not verify connection "
                                        + mode
                                        + " isConnected = " + isConnected
                                        + " connectResult = " + connectResult
                                        + " SDK_INT = " + Build.VERSION.SDK_INT
                        );
                    }

                    if (isConnected) {
                        break;
                    }
                }

                subscriber.onNext(isConnected);
                subscriber.onCompleted();
            }
        }

        /**
         * Broadcast-driven connect attempt; it is static and keeps its own context and SSID, so it
         * needs no ConnectionHelper instance.
         */
        private static class TryToConnectToAlnorelOnSubscribe2 implements Action1<Emitter<Boolean>> {
            @NonNull
            private final Context context;
            @NonNull
            private final String ssid;

            TryToConnectToAlnorelOnSubscribe2(@NonNull Context context, @NonNull String ssid) {
                this.context = context;
                this.ssid = ssid;
            }

            /**
             * The n-th connect attempt is paired with the n-th CONNECTIVITY_CHANGE broadcast, and
             * the phone is checked against that attempt's SSID form. The first true ends the chain
             * with true. If two broadcasts pass without a match, zip completes and defaultIfEmpty
             * emits false, and with no timeout here fewer broadcasts leave it waiting.
             * Unsubscribing the emitter unsubscribes this chain.
             */
            @Override
            public void call(final Emitter<Boolean> emitter) {
                // Tries the plain and the quoted SSID and emits once a connectivity broadcast confirms the connection.
                emitter.setSubscription(Subscriptions.create(Observable.from(new String[]{ssid, "\"" + ssid + "\""})
                        .map(mode -> Pair.create(mode, WifiHelper.connectOpenNetwork(context, mode)))
                        .zipWith(RxBroadcastReceiver.observeBroadcasts(
                                context,
                                new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
                                ),
                                (pair, intent) ->
                                        WifiHelper.isConnectedToAnySsid(context, pair.first))
                        .filter(aBoolean -> aBoolean)
                        .take(1)
                        .defaultIfEmpty(false)
                        .subscribe(success -> {
                            emitter.onNext(success);
                            emitter.onCompleted();
                        }, throwable -> {
                            // Errors from connecting, from the broadcasts or from the check are
                            // logged and passed to the emitter.
                            PlottLogger.errorWithThrowable(TAG, throwable,
                                    "ConnectionHelper#connectToAlnorel(): failed to connect");
                            emitter.onError(throwable);
                        })::unsubscribe));
            }
        }
    }

    private class SendByeFunc1 implements Func1<Socket, Observable<Boolean>> {

        @Override
        public Observable<Boolean> call(Socket socket) {
            return Observable.fromCallable(SendByeFunc1.this::sendBye);
        }

        /**
         * Logs and returns the write result; the socket is not closed and stays in the field for
         * the next request's validity check.
         */
        private Boolean sendBye() throws Exception {
            boolean isSuccessSendBye = writeToSocket(socket, CubeMessageConverter.bye());
            String log = "SendByeFunc1: is bye sent successfully = " + isSuccessSendBye;
            PlottLogger.info(TAG, log);
            return isSuccessSendBye;
        }
    }
}
