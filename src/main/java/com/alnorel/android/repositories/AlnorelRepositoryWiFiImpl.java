/*
 * Runs device setup over a plain TCP socket to a fixed host and port, exposing each step as an
 * RxJava Observable or Single. Every socket-using call goes through executeOnSocket, which on
 * subscription checks the one shared socket with a hello exchange and reopens it if needed. It
 * then runs an operation object that writes one command line, usually waits 500 ms, reads whatever
 * bytes are waiting, and parses the JSON reply with Gson. The nested ConnectionHelper checks,
 * joins and leaves the phone's Wi-Fi network by SSID, and some calls return fixed values without
 * any I/O. Socket reads, writes and release synchronize on the repository instance, and releasing
 * nulls the socket so the next call reconnects.
 */
package com.alnorel.android.repositories;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alnorel.android.helpers.WifiHelper;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.cube.data.CheckRunId;
import com.alnorel.android.model.cube.data.CheckStatusResponse;
import com.alnorel.android.model.cube.data.CubeInfo;
import com.alnorel.android.model.cube.data.GetCapabilitiesResponse;
import com.alnorel.android.core.device.entity.WiFiNetwork;
import com.alnorel.android.core.device.entity.WifiNetworksLists;
import com.alnorel.android.model.cube.data.WifiStatus;
import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.screens.setup.common.CubeMessageConverter;
import com.alnorel.android.screens.setup.common.ResponseStringHandler;
import com.alnorel.android.screens.setup.common.WifiInfoInput;
import com.alnorel.logger.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.reflect.Type;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;
import rx.Single;
import rx.Subscriber;

/**
 * Kept as one process-wide instance; every operation object writes and reads through the socket
 * field below rather than through the socket handed to it, so all commands share one connection.
 */
public class AlnorelRepositoryWiFiImpl implements AlnorelRepository {
    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    private static AlnorelRepositoryWiFiImpl instance;

    /**
     * Host and port are copied from the config once; every socket opened later connects to them.
     */
    private final String host;
    private final int port;
    private final Gson gson;
    private ConnectionHelper connectionHelper;

    /**
     * Replaced by executeOnSocket when it fails the validity check and set to null by
     * releaseSocket2 after a close that succeeds; it stays null if a connection attempt fails.
     */
    Socket socket;

    /**
     * Validates arguments and lazily builds the singleton; later calls return the first instance
     * even when they pass a different Gson or config.
     */
    public static AlnorelRepositoryWiFiImpl getInstance(Context context, Gson gson, WifiConfig config) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }

        if (context == null) {
            throw new IllegalArgumentException("Gson can't be nul");
        }

        if (config == null) {
            throw new IllegalArgumentException("Config can't be null");
        }

        if (instance == null) {
            instance = new AlnorelRepositoryWiFiImpl(context, gson, config);
        }

        return instance;
    }

    /**
     * Keeps only the application context in the helper, not the Context the caller passed in.
     */
    private AlnorelRepositoryWiFiImpl(Context context, Gson gson, WifiConfig config) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }

        if (context == null) {
            throw new IllegalArgumentException("Gson can't be nul");
        }

        if (config == null) {
            throw new IllegalArgumentException("Config can't be null");
        }

        this.gson = gson;
        connectionHelper = new ConnectionHelper(context.getApplicationContext());
        host = config.ipAddress;
        port = config.port;
    }

    /**
     * Emits true when a hello command gets any non-empty reply; PingFunc1 turns every error into
     * false, so this never fails.
     */
    @Override
    public final Observable<Boolean> isCubeConnected() {
        return executeOnSocket(new PingFunc1());
    }

    /**
     * Emits the device's CubeInfo parsed from the get-owner reply, or null when the write fails or
     * the reply is empty.
     */
    @Override
    public final Observable<CubeInfo> getCubeInfo() {
        return executeOnSocket(new GetOwnerFunc1());
    }

    /**
     * Sends the owner data and emits true only if the device's reply echoes the same four owner
     * fields.
     */
    @Override
    public final Observable<Boolean> registerCube(CubeInfo cubeInfo) {
        Logger.debug(LogScopes.SETUP, "AlnorelRepositoryWiFiImpl", "setCubeOwner");
        // Thrown at call time, before any Observable is built, so subscribers never see this
        // error.
        if (cubeInfo == null) {
            throw new IllegalArgumentException("CubeInfo can't be null");
        }
        return executeOnSocket(new SetOwnerFunc1(cubeInfo));
    }

    @Override
    public final Observable<List<WiFiNetwork>> getWifiNetworks() {
        return executeOnSocket(new GetWifiFunc1());
    }

    /**
     * Sends the bye command; the emitted value only says whether the write succeeded, since no
     * reply is read.
     */
    @Override
    public final Observable<Boolean> isFirmwareUpdating() {
        return executeOnSocket(new SendByeFunc1());
    }

    /**
     * Emits true right away without contacting the device.
     */
    @Override
    public final Observable<Boolean> isCubeSetupComplete() {
        Logger.debug(LogScopes.SETUP, "AlnorelRepositoryWiFiImpl", "setupOff()");
        return Observable.just(true);
    }

    /**
     * Writes the set-Wi-Fi command and reads the reply straight after the write, with no 500 ms
     * delay, then emits the network the reply marks as current.
     */
    @Override
    public final Observable<WiFiNetwork> connectToWifi(final WifiInfoInput input) {
        return executeOnSocket(new Func1<Socket, Observable<WiFiNetwork>>() {
            @Override
            public Observable<WiFiNetwork> call(Socket socket) {
                return Observable.fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        final String ssid = input.ssid;

                        // Checked inside the callable, so an empty SSID reaches subscribers as
                        // onError instead of being thrown to the caller.
                        if (TextUtils.isEmpty(ssid)) {
                            throw new IllegalArgumentException("SSID can't be empty or null");
                        }
                        Logger.debug(LogScopes.SETUP, "AlnorelRepositoryWiFiImpl", "setWifiSettings(): ssid = " + ssid);

                        return writeToStream(AlnorelRepositoryWiFiImpl.this.socket,
                                CubeMessageConverter.buildSetWifiSettingsCommand(input));
                    }
                })
                        .flatMap(new Func1<Boolean, Observable<String>>() {
                            @Override
                            public Observable<String> call(Boolean isSuccessWroteSetWifiCommand) {
                                // A failed write passes a null string on, so the map step emits
                                // null; a successful write followed by an empty reply fails the
                                // stream instead.
                                if (isSuccessWroteSetWifiCommand) {
                                    Logger.debug(LogScopes.SETUP, "AlnorelRepositoryWiFiImpl", "setWiFiNetwork(): read set wifi network");
                                    final String rawStr = readRawData(AlnorelRepositoryWiFiImpl.this.socket);
                                    Logger.debug(LogScopes.SETUP, "AlnorelRepositoryWiFiImpl", "setWiFiNetwork() read set wifi network response = " + rawStr);

                                    if (TextUtils.isEmpty(rawStr)) {
                                        return Observable.error(new Throwable("Empty response from the alnorel"));
                                    }

                                    return Observable.just(rawStr);
                                }

                                return Observable.just((String) null);
                            }
                        })
                        .map(new Func1<String, WiFiNetwork>() {
                            @Override
                            public WiFiNetwork call(String rawResponse) {
                                if (TextUtils.isEmpty(rawResponse)) {
                                    return null;
                                }

                                // Only the JSON part of the raw reply is handed to Gson, parsed as
                                // ResponseWrapper<WifiNetworksLists>; a missing wrapper or data
                                // object gives null.
                                final String jsonStr = ResponseStringHandler.extractJsonString(rawResponse);
                                final Type type = new TypeToken<ResponseWrapper<WifiNetworksLists>>() {
                                }.getType();
                                final ResponseWrapper<WifiNetworksLists> responseWrapper = parseJson(jsonStr, type);
                                if (responseWrapper != null && responseWrapper.data != null) {
                                    return (responseWrapper.data).getCurrent();
                                }

                                return null;
                            }
                        });
            }
        });
    }

    /**
     * Emits true without any I/O.
     */
    @Override
    public final Observable<Boolean> isCubeOnline() {
        Logger.info(LogScopes.SETUP, "AlnorelRepositoryWiFiImpl", "indentifyDevice(): always true");
        return Observable.just(true);
    }

    /**
     * Emits whether the phone is currently connected to the Wi-Fi network with this name; an empty
     * value is thrown to the caller at once.
     */
    @Override
    public final Observable<Boolean> isCubeSerialValid(String serial) {
        Logger.info(LogScopes.SETUP, "AlnorelRepositoryWiFiImpl", "isConnected(): ssid = " + serial);

        if (TextUtils.isEmpty(serial)) {
            throw new IllegalArgumentException("SSID can't be null or empty");
        }
        return connectionHelper.isConnected(serial);
    }

    /**
     * Emits true at once if the phone is already on this network; otherwise tries to join it and
     * emits the result of that attempt.
     */
    @Override
    public final Observable<Boolean> isCubeRegistered(final String ssid) {
        Logger.info(LogScopes.SETUP, "AlnorelRepositoryWiFiImpl", "disconnectFromAlnorel(): ssid = " + ssid);

        if (TextUtils.isEmpty(ssid)) {
            throw new IllegalArgumentException("SSID can't be null or empty");
        }

        return connectionHelper.isConnected(ssid)
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean isConnected) {
                        if (isConnected) {
                            return Observable.just(true);
                        }
                        return Observable.create(connectionHelper.new TryToConnectToAlnorelOnSubscribe(ssid));
                    }
                });
    }

    /**
     * Makes the phone leave this network if it is on it, then closes the device socket after the
     * result is emitted.
     */
    @Override
    public final Observable<Boolean> verifyWifiPassword(final String ssid) {
        Logger.info(LogScopes.SETUP, "AlnorelRepositoryWiFiImpl", "disconnectFromAlnorel(): ssid = " + ssid);

        if (TextUtils.isEmpty(ssid)) {
            throw new IllegalArgumentException("SSID can't be null or empty");
        }
        return connectionHelper.isConnected(ssid)
                .flatMap(connectionHelper.new DisconnectFunc1(ssid))
                .doOnNext(new Action1() {
                    @Override
                    public void call(Object o) {
                        releaseSocket2();
                    }
                });
    }

    /**
     * Only closes the shared socket, deferred until subscription; no command is sent to the
     * device.
     */
    @Override
    public final Observable<Void> rebootCube() {
        Logger.info(LogScopes.SETUP, "AlnorelRepositoryWiFiImpl", "release()");

        return Observable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                releaseSocket2();
                return null;
            }
        });
    }

    /**
     * Emits a fixed CONNECTED status without checking anything.
     */
    @Override
    public final Observable<WifiStatus> getWifiStatus2() {
        return Observable.just(WifiStatus.CONNECTED);
    }

    /**
     * This and the two network-check methods below always fail with UnsupportedOperationException
     * on subscription.
     */
    @Override
    public final Single<GetCapabilitiesResponse> getCapabilities() {
        return Single.error(new UnsupportedOperationException("runNetworkCheck not available in wifi mode"));
    }

    @Override
    public final Single<CheckRunId> startNetworkCheck(NetworkCheckType checkType) {
        return Single.error(new UnsupportedOperationException("runNetworkCheck not available in wifi mode"));
    }

    @Override
    public final Single<CheckStatusResponse> getNetworkCheckStatus(long checkId) {
        return Single.error(new UnsupportedOperationException("getCheckStatus not available in wifi mode"));
    }

    /**
     * Generic Gson parse; malformed JSON makes Gson throw, which inside an Rx map or flatMap
     * reaches subscribers as onError.
     */
    private <T> T parseJson(String jsonStr, Type type) {
        return gson.fromJson(jsonStr, type);
    }

    /**
     * The synchronized modifier only covers building the Observable; the socket check and
     * replacement happen on subscription inside the synchronized block, so concurrent subscribers
     * cannot swap the socket under each other. If connecting fails the field is null, and each
     * operation's write then returns false.
     */
    private synchronized <T> Observable<T> executeOnSocket(final Func1<Socket, Observable<T>> socketOp) {
        Logger.info(LogScopes.SETUP, "AlnorelRepositoryWiFiImpl", "checkAndGetSocketObservable()");
        return Observable
                .fromCallable(new Callable<Socket>() {
                    @Override
                    public Socket call() throws Exception {
                        synchronized (AlnorelRepositoryWiFiImpl.this) {
                        // The validity check itself writes a hello and waits 500 ms for the reply,
                        // so each operation on a healthy socket costs one extra hello round trip
                        // before its own command.
                        if (isSocketInvalid()) {
                            Logger.info(LogScopes.SETUP, "AlnorelRepositoryWiFiImpl", "checkAndGetSocketObservable(): Socket is invalid. Create new one.");
                            socket = createNewSocket2();
                        }

                        return socket;
                        }
                    }
                })
                .flatMap(socketOp);
    }

    /**
     * Sends the hello command and waits for the cube's answer.
     *
     * @return false if there is no response after the hello command
     */
    private boolean isReadable2() {
        Logger.info(LogScopes.SETUP, "AlnorelRepositoryWiFiImpl", "isReadable()");

        // On success, at least 500 ms of sleep plus the blocking read happen on the calling
        // thread.
        final String message = CubeMessageConverter.buildHelloCommand();
        boolean isSuccessWroteHello = writeToStream(socket, message);

        if (!isSuccessWroteHello) {
            return false;
        }

        try {
            // Gives the device time to answer, because readRawData takes only the bytes present
            // once the first byte arrives; an interrupt is logged and the read goes ahead.
            TimeUnit.MILLISECONDS.sleep(500);
        } catch (InterruptedException e) {
            Logger.warning(LogScopes.SETUP, "AlnorelRepositoryWiFiImpl", "Operation timeout interrupted", e);
        }
        String content = readRawData(socket);
        Logger.info(LogScopes.SETUP, "AlnorelRepositoryWiFiImpl", "isReadable(): " + content);

        // A read timeout or stream end yields an empty string and a failed stream yields null;
        // both count as not readable.
        return !TextUtils.isEmpty(content);
    }

    /**
     * @return true if the socket is not ready to use, else false
     */
    private boolean isSocketInvalid() {
        Logger.info(LogScopes.SETUP, "AlnorelRepositoryWiFiImpl",
                "isSocketInvalid(): \n(mSocket == null) = " + (socket == null) +
                        "\nmSocket.isClosed() = " + (socket == null ? null : socket.isClosed()) +
                        "\nmSocket.isInputShutdown() = " + (socket == null ? null : socket.isInputShutdown()) +
                        "\nmSocket.isOutputShutdown() = " + (socket == null ? null : socket.isOutputShutdown())
        );
        // The cheap state checks come first and the || short-circuits, so the hello is written
        // only to a socket that is open and not shut down for input; output shutdown is checked
        // last.
        return socket == null
                || socket.isClosed()
                || socket.isInputShutdown()
                || !isReadable2()
                || socket.isOutputShutdown();
    }

    /**
     * Closes any old socket first, then connects; on any exception it logs and returns null
     * instead of throwing.
     */
    private Socket createNewSocket2() {
        // release if old one is exists
        releaseSocket2();

        Socket socket = null;
        try {
            Logger.info(LogScopes.SETUP, "AlnorelRepositoryWiFiImpl", "createNewSocket():Create new socket");
            socket = new Socket(host, port);
            // Bounds each blocking read in readRawData to 5 seconds; a timeout is thrown as
            // SocketTimeoutException, an IOException, which readRawData turns into an empty
            // string.
            socket.setSoTimeout(5000);
        } catch (Exception e) {
            Logger.error(LogScopes.SETUP, "AlnorelRepositoryWiFiImpl", e.getClass().getName() + ": " + e.getMessage());
        }

        return socket;
    }

    /**
     * The field is cleared only when close succeeds; if close throws, the old socket object stays
     * in the field.
     */
    private synchronized void releaseSocket2() {
        Logger.info(LogScopes.SETUP, "AlnorelRepositoryWiFiImpl", "releaseSocket(): releaseSocket: " + socket);
        if (socket != null) {
            Logger.info(LogScopes.SETUP, "AlnorelRepositoryWiFiImpl", "releaseSocket inner block");
            try {
                socket.close();
                socket = null;
            } catch (IOException e1) {
                Logger.info(LogScopes.SETUP, "AlnorelRepositoryWiFiImpl", "Fail to close socket", e1);
            }
        }
    }

    /**
     * Blocks for the first byte, then takes only as many more bytes as available() reports at that
     * moment; it returns "" on end of stream or a read error and null when the input stream cannot
     * be obtained, for example when the socket is null.
     */
    private synchronized String readRawData(Socket socket1) {
        final StringBuilder rawResponse = new StringBuilder();

        try {
            InputStream in = new BufferedInputStream(socket1.getInputStream());

            try {
                // A return of -1 means the peer closed the stream; that is only logged and leads
                // to an empty result.
                int read = in.read();
                if (read == -1) {
                    // Can't read from stream. Perhaps it is empty
                    Logger.debug(LogScopes.SETUP, "AlnorelRepositoryWiFiImpl", "Stream is empty");
                } else {
                    // Stream is readable, read it
                    int available = in.available();
                    // One extra slot holds the byte already read; for example, first byte read and
                    // 41 more buffered gives a 42-byte array.
                    byte[] bytes = new byte[available + 1];
                    bytes[0] = (byte) read;
                    if (available > 0) {
                        in.read(bytes, 1, available);
                    }
                    // Decoded with the platform default charset.
                    rawResponse.append(new String(bytes));
                }
            } catch (IOException e) {
                Logger.debug(LogScopes.SETUP, "AlnorelRepositoryWiFiImpl", "Fail to read data", e);
            }
            Logger.debug(LogScopes.SETUP, "AlnorelRepositoryWiFiImpl", "readRawData:\n" + rawResponse.toString());
            return rawResponse.toString();
        } catch (Exception e) {
            Logger.debug(LogScopes.SETUP, "AlnorelRepositoryWiFiImpl", "Fail to read data", e);
            return null;
        }
    }

    /**
     * Returns true when the line was written and flushed without error, false on any exception
     * (including a null socket) or a writer error flag.
     */
    private synchronized boolean writeToStream(Socket socket1, final String data) {
        Logger.debug(LogScopes.SETUP, "AlnorelRepositoryWiFiImpl", "writeToCameraStream: \n" + data);
        final boolean isSuccessWriteToCube;
        try {
            // Autoflush is on, so println flushes at once; the writer is not closed because that
            // would close the socket's output stream.
            PrintWriter out = new PrintWriter(
                    new BufferedWriter(
                            new OutputStreamWriter(socket1.getOutputStream())),
                    true);

            out.println(data);

            // PrintWriter swallows IOExceptions, so checkError is the only way a failed write
            // shows up here.
            isSuccessWriteToCube = !out.checkError();
        } catch (Exception e) {
            Logger.debug(LogScopes.SETUP, "AlnorelRepositoryWiFiImpl", "Fail to write camera stream", e);
            return false;
        }

        return isSuccessWriteToCube;
    }

    /**
     * Ping operation: write hello, wait 500 ms, read; a failed write, an empty reply or any error
     * all end as false.
     */
    class PingFunc1 implements Func1<Socket, Observable<Boolean>> {
        @Override
        public Observable<Boolean> call(Socket socket) {
            return
                    Observable.fromCallable(new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            return writeToStream(AlnorelRepositoryWiFiImpl.this.socket, CubeMessageConverter.buildHelloCommand());
                        }
                    })
                            .delay(500, TimeUnit.MILLISECONDS)
                            .map(new ReadAndParsePingFunc1())
                            .onErrorResumeNext(new Func1<Throwable, Observable<Boolean>>() {
                                @Override
                                public Observable<Boolean> call(Throwable throwable) {
                                    Logger.debug(LogScopes.SETUP, "AlnorelRepositoryWiFiImpl", "Ping failed", throwable);
                                    return Observable.just(false);
                                }
                            });
        }

        /**
         * Any non-empty reply counts as success; its content is not parsed.
         */
        private class ReadAndParsePingFunc1 implements Func1<Boolean, Boolean> {
            @Override
            public Boolean call(Boolean isSuccessWroteHello) {
                Logger.debug(LogScopes.SETUP, "AlnorelRepositoryWiFiImpl", "ReadAndParsePingFunc1: isSuccessWroteHello = " + isSuccessWroteHello);
                if (isSuccessWroteHello) {
                    final String rawString = readRawData(socket);
                    Logger.debug(LogScopes.SETUP, "AlnorelRepositoryWiFiImpl", "ReadAndParsePingFunc1: readHelloMessage result = \n" + rawString);

                    return !TextUtils.isEmpty(rawString);
                }
                return false;
            }
        }
    }

    /**
     * Get-owner operation: write the command, wait 500 ms, read and parse a
     * ResponseWrapper<CubeInfo>, emitting its data or null.
     */
    class GetOwnerFunc1 implements Func1<Socket, Observable<CubeInfo>> {
        @Override
        public Observable<CubeInfo> call(Socket socket) {
            return Observable
                    .fromCallable(new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            return writeToStream(AlnorelRepositoryWiFiImpl.this.socket, CubeMessageConverter.buildGetOwnerCommand());
                        }
                    })
                    .delay(500, TimeUnit.MILLISECONDS)
                    .map(new Func1<Boolean, CubeInfo>() {
                        @Override
                        public CubeInfo call(Boolean isSuccessWroteGetOwnerMessage) {
                            Logger.debug(LogScopes.SETUP, "AlnorelRepositoryWiFiImpl", "GetOwnerFunc1: isSuccessWroteGetOwnerMessage = " + isSuccessWroteGetOwnerMessage);
                            if (isSuccessWroteGetOwnerMessage) {
                                final String rawStr = readRawData(AlnorelRepositoryWiFiImpl.this.socket);
                                final Type type = new TypeToken<ResponseWrapper<CubeInfo>>() {}.getType();
                                CubeInfo result = null;
                                // An empty or null reply skips parsing and leaves the result null.
                                if (!TextUtils.isEmpty(rawStr)) {
                                    final ResponseWrapper<CubeInfo> wrapper = parseJson(
                                            ResponseStringHandler.extractJsonString(rawStr), type);
                                    result = wrapper != null ? wrapper.data : null;
                                }
                                Logger.debug(LogScopes.SETUP, "AlnorelRepositoryWiFiImpl", "GetOwnerFunc1: readCubeInfo result = \n" + result);
                                return result;
                            }
                            return null;
                        }
                    });
        }
    }

    /**
     * Set-owner operation; the four owner fields are captured when it is built, so later changes
     * to the CubeInfo do not affect the comparison, while the command itself is built from
     * cubeInfo on subscription.
     */
    class SetOwnerFunc1 implements Func1<Socket, Observable<Boolean>> {
        private final String ownerId;
        private final String ownerUsername;
        private final String ownerName;
        final CubeInfo cubeInfo;
        private final String alnorelId;

        private SetOwnerFunc1(CubeInfo cubeInfo) {
            this.cubeInfo = cubeInfo;
            ownerId = cubeInfo.getOwnerId();
            ownerUsername = cubeInfo.getOwnerUsername();
            ownerName = cubeInfo.getOwnerName();
            alnorelId = cubeInfo.getAlnorelId();
        }

        @Override
        public Observable<Boolean> call(Socket socket) {
            return Observable
                    .fromCallable(new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            final String setCubeOwnerCommand = CubeMessageConverter.buildSetOwnerCommand(cubeInfo);

                            return writeToStream(AlnorelRepositoryWiFiImpl.this.socket, setCubeOwnerCommand);
                        }
                    })
                    .delay(500, TimeUnit.MILLISECONDS)
                    .flatMap(new ValidateSetOwnerFunc1());
        }

        /**
         * Reads the device's reply after the write and compares it with the captured owner data; a
         * failed write or an empty or unparsable reply gives false.
         */
        private class ValidateSetOwnerFunc1 implements Func1<Boolean, Observable<Boolean>> {
            @Override
            public Observable<Boolean> call(Boolean isSuccessWroteSetCubeOwner) {
                Logger.debug(LogScopes.SETUP, "AlnorelRepositoryWiFiImpl", "ValidateSetOwnerFunc1: isSuccessWroteSetCubeOwner = " + isSuccessWroteSetCubeOwner);
                boolean hasBeenSetCorrectOwnerInfo = false;

                if (isSuccessWroteSetCubeOwner) {
                    final String rawStr = readRawData(socket);

                    CubeInfo readCubeInfo = null;
                    if (!TextUtils.isEmpty(rawStr)) {
                        final Type type = new TypeToken<ResponseWrapper<CubeInfo>>() {}.getType();
                        final ResponseWrapper<CubeInfo> wrapper = parseJson(
                                ResponseStringHandler.extractJsonString(rawStr), type);
                        readCubeInfo = wrapper != null ? wrapper.data : null;
                    }
                    Logger.debug(LogScopes.SETUP, "AlnorelRepositoryWiFiImpl", "ValidateSetOwnerFunc1: readCubeInfo result = \n" + readCubeInfo);
                    // The owner counts as set only if all four fields in the reply match.
                    // String.valueOf turns a null ownerId or alnorelId into the text "null", so a
                    // null id never matches a null in the reply.
                    hasBeenSetCorrectOwnerInfo = readCubeInfo != null
                            && TextUtils.equals(readCubeInfo.getOwnerId(), String.valueOf(ownerId))
                            && TextUtils.equals(readCubeInfo.getOwnerUsername(), ownerUsername)
                            && TextUtils.equals(readCubeInfo.getOwnerName(), ownerName)
                            && TextUtils.equals(readCubeInfo.getAlnorelId(), String.valueOf(alnorelId));
                }

                Logger.debug(LogScopes.SETUP, "AlnorelRepositoryWiFiImpl", "ValidateSetOwnerFunc1: hasBeenSetCorrectOwnerInfo = " + hasBeenSetCorrectOwnerInfo);

                return Observable.just(hasBeenSetCorrectOwnerInfo);
            }
        }
    }

    /**
     * Get-networks operation: write the command, wait 500 ms, read, then unwrap the scanned list.
     */
    class GetWifiFunc1 implements Func1<Socket, Observable<List<WiFiNetwork>>> {
        @Override
        public Observable<List<WiFiNetwork>> call(Socket socket) {
            return Observable
                    .fromCallable(new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            return writeToStream(AlnorelRepositoryWiFiImpl.this.socket, CubeMessageConverter.buildGetWifiNetworksCommand());
                        }
                    })
                    .delay(500, TimeUnit.MILLISECONDS)
                    .flatMap(new ReadAndParseWifiNetworksFunc1())
                    .map(new UnWrapScannedNetworksFunc1());
        }

        private class ReadAndParseWifiNetworksFunc1 implements Func1<Boolean, Observable<String>> {
            @Override
            public Observable<String> call(Boolean isSuccessWroteGetWifiNetworksCommand) {
                // After a successful write, an empty reply fails the stream; a failed write passes
                // null on, which the unwrap step turns into a null list.
                if (isSuccessWroteGetWifiNetworksCommand) {
                    final String rawStr = readRawData(socket);
                    if (TextUtils.isEmpty(rawStr)) {
                        return Observable.error(new Throwable("Empty response from the alnorel"));
                    }
                    return Observable.just(rawStr);
                }
                return Observable.just((String) null);
            }
        }

        /**
         * Copies the scanned list and removes every null entry, so [a, null, b] becomes [a, b]; an
         * unparsable wrapper, missing data or empty list gives an empty list.
         */
        class UnWrapScannedNetworksFunc1 implements Func1<String, List<WiFiNetwork>> {
            @Override
            public List<WiFiNetwork> call(String rawResponse) {
                if (TextUtils.isEmpty(rawResponse)) {
                    return null;
                }

                final String jsonStr = ResponseStringHandler.extractJsonString(rawResponse);
                final Type type = new TypeToken<ResponseWrapper<WifiNetworksLists>>() {}.getType();
                final ResponseWrapper<WifiNetworksLists> responseWrapper = parseJson(jsonStr, type);

                final List<WiFiNetwork> pureScannedWifiNetworks = new ArrayList<>();

                final List<WiFiNetwork> wiFiNetworkList = responseWrapper != null && responseWrapper.data != null
                        ? responseWrapper.data.getScanned() : null;

                if (wiFiNetworkList != null && !wiFiNetworkList.isEmpty()) {
                    pureScannedWifiNetworks.addAll(wiFiNetworkList);
                    pureScannedWifiNetworks.removeAll(Collections.singleton(null));
                }

                return pureScannedWifiNetworks;
            }
        }
    }

    /**
     * Bye operation: writes the command and emits only whether the write succeeded; nothing is
     * read back.
     */
    class SendByeFunc1 implements Func1<Socket, Observable<Boolean>> {
        @Override
        public Observable<Boolean> call(Socket socket) {
            return Observable
                    .fromCallable(new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            final String message = CubeMessageConverter.buildByeCommand();
                            final boolean isSuccessWroteBye = writeToStream(AlnorelRepositoryWiFiImpl.this.socket, message);
                            Logger.debug(LogScopes.SETUP, "AlnorelRepositoryWiFiImpl", "SendByeFunc1: is bye sent successfully = " + isSuccessWroteBye);

                            return isSuccessWroteBye;
                        }
                    });
        }
    }

    /**
     * Holds the application context for the Wi-Fi checks; its nested classes are inner classes, so
     * callers create them through a helper instance.
     */
    static final class ConnectionHelper {
        final Context context;

        private ConnectionHelper(Context context) {
            this.context = context;
        }

        /**
         * Deferred until subscription, so the check reflects the Wi-Fi state at that moment and
         * not when the Observable is built.
         */
        private Observable<Boolean> isConnected(final String ssid) {
            return Observable.fromCallable(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    final boolean isConnected = WifiHelper.isConnectedToAnyNetwork(context, new String[]{ssid});
                    Logger.debug(LogScopes.SETUP, "AlnorelRepositoryWiFiImpl", "ConnectionHelper#isConnected(): " + ssid + " is connected = " + isConnected);

                    return isConnected;
                }
            });
        }

        /**
         * Tries the SSID as given and then wrapped in double quotes, for example Cube and then
         * "Cube", waiting 4 seconds after each attempt and stopping at the first that connects, so
         * it blocks the subscribing thread for up to 8 seconds.
         */
        class TryToConnectToAlnorelOnSubscribe implements Observable.OnSubscribe<Boolean> {
            private final String ssid;

            private TryToConnectToAlnorelOnSubscribe(String ssid) {
                this.ssid = ssid;
            }

            @Override
            public void call(Subscriber subscriber) {
                boolean isConnected = false;
                for (String ssidVariant : Arrays.asList(ssid, "\"" + ssid + "\"")) {
                    Logger.info(LogScopes.SETUP, "AlnorelRepositoryWiFiImpl", "ConnectionHelper#connectToAlnorel(): try connect to " + ssidVariant);
                    WifiHelper.connectToNetwork(context, ssidVariant);
                    try {
                        TimeUnit.MILLISECONDS.sleep(4000);
                    } catch (InterruptedException e) {
                        Logger.warning(LogScopes.SETUP, "AlnorelRepositoryWiFiImpl", "Operation timeout interrupted", e);
                    }
                    // Each check uses the same form of the name that was just used to connect.
                    isConnected = WifiHelper.isConnectedToAnyNetwork(context, new String[]{ssidVariant});
                    Logger.info(LogScopes.SETUP, "AlnorelRepositoryWiFiImpl", "ConnectionHelper#connectToAlnorel(): connection to " + ssidVariant + " is " + isConnected);

                    if (isConnected) {
                        break;
                    }
                }

                // Emits exactly one value and completes, even when both attempts fail; it never
                // calls onError.
                subscriber.onNext(isConnected);
                subscriber.onCompleted();
            }
        }

        /**
         * Emits true at once if the phone is not connected; otherwise asks WifiHelper to
         * disconnect, waits one second and then checks again.
         */
        class DisconnectFunc1 implements Func1<Boolean, Observable<Boolean>> {
            final String ssid;

            private DisconnectFunc1(String ssid) {
                this.ssid = ssid;
            }

            @Override
            public Observable<Boolean> call(Boolean isConnected) {
                final boolean isDisconnected = !isConnected;
                Logger.debug(LogScopes.SETUP, "AlnorelRepositoryWiFiImpl", "disconnectFromAlnorel(): isDisconnected = " + isDisconnected);

                if (isDisconnected) {
                    return Observable.just(true);
                }
                return Observable
                        .fromCallable(new Callable<Void>() {
                            @Override
                            public Void call() throws Exception {
                                Logger.debug(LogScopes.SETUP, "AlnorelRepositoryWiFiImpl", "disconnectFromAlnorel(): disconnecting from alnorel");
                                WifiHelper.disconnectWifi(context);
                                return null;
                            }
                        })
                        .delay(1000, TimeUnit.MILLISECONDS)
                        .map(new Func1<Void, Boolean>() {
                            @Override
                            public Boolean call(Void ignored) {
                                // Counts as disconnected when Wi-Fi is off entirely or the phone
                                // is on some other network; still being on this SSID gives false.
                                final boolean isNetworkDisabled =
                                        !WifiHelper.isWifiConnected(context) ||
                                                !WifiHelper.isConnectedToAnyNetwork(context, new String[]{ssid});
                                Logger.debug(LogScopes.SETUP, "AlnorelRepositoryWiFiImpl", "disconnectFromAlnorel(): isDisconnected = " + isNetworkDisabled);

                                return isNetworkDisabled;
                            }
                        });
            }
        }
    }
}
