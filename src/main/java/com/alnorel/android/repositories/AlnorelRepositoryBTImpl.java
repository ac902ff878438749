/*
 * Runs a request/reply setup protocol with one Bluetooth LE device. Most repository calls record
 * the in-flight request, write a command string to one GATT characteristic found by a fixed UUID,
 * and return an Rx stream that waits for the matching reply. Replies come in through
 * BluetoothClient's GATT callbacks and reach the inner listener, which reassembles notification
 * chunks and parses them according to the in-flight request. The listener then pushes each result
 * into a shared PublishSubject tagged with that request. The single currentMethod slot is the only
 * link between a request and its reply, so callers must wait for one answer before sending the
 * next request. Connecting through isCubeRegistered has to come first, because sendMessage needs
 * an open GATT with discovered services.
 */
package com.alnorel.android.repositories;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.cube.data.CheckRunId;
import com.alnorel.android.model.cube.data.CheckStatusResponse;
import com.alnorel.android.model.cube.data.CubeInfo;
import com.alnorel.android.model.cube.data.GetCapabilitiesResponse;
import com.alnorel.android.model.cube.data.RunNetworkCheckRequest;
import com.alnorel.android.core.device.entity.WiFiNetwork;
import com.alnorel.android.core.device.entity.WifiNetworksLists;
import com.alnorel.android.model.cube.data.WifiStatus;
import com.alnorel.android.model.cube.data.WifiStatusResponse;
import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.screens.setup.common.CubeMessageConverter;
import com.alnorel.android.screens.setup.common.ResponseStringHandler;
import com.alnorel.android.screens.setup.common.WifiInfoInput;
import com.alnorel.logger.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Single;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * The device-facing methods build their streams lazily with defer or fromCallable, so nothing is
 * sent until subscription, and each new subscription sends the command again. Argument checks
 * outside those factories throw at call time, before any subscription.
 */
public class AlnorelRepositoryBTImpl implements AlnorelRepository {

    /**
     * The request whose reply is awaited. beginRequest sets it; dispatchItem2, or a send that
     * fails before writing, clears it. Incoming notifications are parsed by this value alone, so
     * while it is null they are dropped.
     */
    private RequestMethod currentMethod;
    /**
     * A shared bus of replies: each item pairs the request it answers with its parsed value, and
     * observeResult filters by request. A PublishSubject delivers only items emitted after a
     * subscriber joins and keeps no last value. In this class it only ever receives onNext.
     */
    private final PublishSubject<Pair<RequestMethod, ?>> responseSubject = PublishSubject.create();
    /**
     * The owner data sent by the most recently subscribed registerCube. The SET_OWNER reply is
     * checked against it.
     */
    @Nullable private CubeInfo cubeInfo;
    private final BluetoothClient bluetoothClient;
    /**
     * Serializes the network-check request bodies and parses the JSON replies.
     */
    final Gson gson;
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static AlnorelRepositoryBTImpl instance;

    /**
     * Returns the one shared repository, creating it on the first call. Later calls return that
     * first instance; their context and gson are only null-checked and otherwise ignored.
     */
    public static AlnorelRepositoryBTImpl getInstance(Context context, Gson gson) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        if (gson == null) {
            throw new IllegalArgumentException("Gson can't be null");
        }
        if (instance == null) {
            instance = new AlnorelRepositoryBTImpl(context, gson);
        }
        return instance;
    }

    /**
     * Wires the Bluetooth client to the inner listener, so every GATT event for this instance ends
     * up in BluetoothClientListenerImpl.
     */
    private AlnorelRepositoryBTImpl(Context context, Gson gson) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        if (gson == null) {
            throw new IllegalArgumentException("Gson can't be null");
        }
        this.gson = gson;

        bluetoothClient = new BluetoothClient(context, new BluetoothClientListenerImpl());
    }

    /**
     * Marks method as the request now awaiting a reply. A still-pending earlier request is only
     * logged and then overwritten. Its reply, if one arrives, is parsed as the new method, and the
     * earlier observer is never answered.
     */
    void beginRequest(RequestMethod method) {
        if (currentMethod != null) {
            Logger.warning(LogScopes.SETUP, "AlnorelRepositoryBTImpl",
                    "Trying to set next request method ("+method+") while previous ("+currentMethod+") hasn't finished");
        }
        currentMethod = method;
    }

    @Override
    public final Observable<Boolean> isCubeConnected() {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                Logger.debug(LogScopes.SETUP, "AlnorelRepositoryBTImpl", "ping()");
                beginRequest(RequestMethod.PING);
                // The contents of the PING reply are not inspected: any complete notification
                // message makes the listener emit true. FALSE is emitted only when the command
                // can't be sent.
                return sendMessage(RequestMethod.PING, CubeMessageConverter.buildHelloCommand(), Boolean.FALSE);
            }
        });
    }

    @Override
    public final Observable<CubeInfo> getCubeInfo() {
        return Observable.defer(new Func0<Observable<CubeInfo>>() {
            @Override
            public Observable<CubeInfo> call() {
                Logger.debug(LogScopes.SETUP, "AlnorelRepositoryBTImpl", "getOwner()");
                beginRequest(RequestMethod.GET_OWNER);
                // The default is null, so a failed send emits a null item rather than a CubeInfo
                // or an error.
                return sendMessage(RequestMethod.GET_OWNER, CubeMessageConverter.buildGetOwnerCommand(), null);
            }
        });
    }

    @Override
    public final Observable<Boolean> registerCube(final CubeInfo cubeInfo) {
        Logger.debug(LogScopes.SETUP, "AlnorelRepositoryBTImpl", "setOwner()");
        if (cubeInfo == null) {
            throw new IllegalArgumentException("CubeInfo can't be null");
        }
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                beginRequest(RequestMethod.SET_OWNER);
                // Stored at subscription time, just before sending, so the SET_OWNER check
                // compares the reply with exactly the data in this command.
                AlnorelRepositoryBTImpl.this.cubeInfo = cubeInfo;
                return sendMessage(RequestMethod.SET_OWNER, CubeMessageConverter.buildSetOwnerCommand(cubeInfo), Boolean.FALSE);
            }
        });
    }

    @Override
    public final Observable<WifiStatus> getWifiStatus2() {
        // The raw WifiStatusResponse is mapped to a WifiStatus by WifiStatusResponseFunc1. That
        // raw value is null when the send or the parse fails.
        Logger.debug(LogScopes.SETUP, "AlnorelRepositoryBTImpl", "getStatus()");

        return Observable.defer(new Func0<Observable<WifiStatusResponse>>() {
            @Override
            public Observable<WifiStatusResponse> call() {
                beginRequest(RequestMethod.GET_STATUS);
                return sendMessage(RequestMethod.GET_STATUS, CubeMessageConverter.buildGetStatusCommand(), null);
            }
        }).map(new WifiStatusResponseFunc1());
    }

    @Override
    public final Observable<Boolean> isFirmwareUpdating() {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                Logger.debug(LogScopes.SETUP, "AlnorelRepositoryBTImpl", "sendBye()");
                // BYE is answered by the write callback, not by a notification: the stream emits
                // whether the write succeeded, or FALSE if the command can't be sent.
                beginRequest(RequestMethod.BYE);
                return sendMessage(RequestMethod.BYE, CubeMessageConverter.buildByeCommand(), Boolean.FALSE);
            }
        });
    }

    @Override
    public final Observable<Boolean> isCubeSetupComplete() {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                Logger.debug(LogScopes.SETUP, "AlnorelRepositoryBTImpl", "setupOff()");
                // Like BYE, SETUP_OFF gets its answer from onCharacteristicWrote2's success flag.
                beginRequest(RequestMethod.SETUP_OFF);
                return sendMessage(RequestMethod.SETUP_OFF, CubeMessageConverter.buildSetupOffCommand(), Boolean.FALSE);
            }
        });
    }

    @Override
    public final Observable<List<WiFiNetwork>> getWifiNetworks() {
        return Observable.defer(new Func0<Observable<List<WiFiNetwork>>>() {
            @Override
            public Observable<List<WiFiNetwork>> call() {
                Logger.debug(LogScopes.SETUP, "AlnorelRepositoryBTImpl", "getWiFiNetworks()");
                beginRequest(RequestMethod.GET_WIFI);
                // On reply the stream emits a non-null list that may be empty. It emits null only
                // when the command can't be sent.
                return sendMessage(RequestMethod.GET_WIFI, CubeMessageConverter.buildGetWifiNetworksCommand(), null);
            }
        });
    }


    @Override
    public final Observable<WiFiNetwork> connectToWifi(final WifiInfoInput wifiInfo) {
        if (wifiInfo == null) {
            throw new IllegalArgumentException("wifiInfo shouldn't be null");
        }

        return Observable.defer(new Func0<Observable<WiFiNetwork>>() {
            @Override
            public Observable<WiFiNetwork> call() {
                Logger.debug(LogScopes.SETUP, "AlnorelRepositoryBTImpl", "setWiFiSettings(): " + wifiInfo);
                beginRequest(RequestMethod.SET_WIFI);
                // The reply is read as a network list, and the network it reports as current is
                // emitted. That value is null when the reply is empty or unparsable, or when the
                // send fails.
                return sendMessage(RequestMethod.SET_WIFI, CubeMessageConverter.buildSetWifiSettingsCommand(wifiInfo), null);
            }
        });
    }

    @Override
    public final Single<GetCapabilitiesResponse> getCapabilities() {
        return Single.defer(new Func0<Single<GetCapabilitiesResponse>>() {
            @Override
            public Single<GetCapabilitiesResponse> call() {
                Logger.debug(LogScopes.SETUP, "AlnorelRepositoryBTImpl", "getCapabilities()");
                beginRequest(RequestMethod.GET_CAPABILITIES);
                // observeResult never completes by itself, so take(1) ends the stream after the
                // first matching reply and lets toSingle produce one value. A failed send yields a
                // Single of null.
                return AlnorelRepositoryBTImpl.this.<GetCapabilitiesResponse>sendMessage(RequestMethod.GET_CAPABILITIES,
                        CubeMessageConverter.buildGetCapabilitiesCommand(), null).take(1).toSingle();
            }
        });
    }

    @Override
    public final Single<CheckRunId> startNetworkCheck(final NetworkCheckType type) {
        return Single.defer(new Func0<Single<CheckRunId>>() {
            @Override
            public Single<CheckRunId> call() {
                Logger.debug(LogScopes.SETUP, "AlnorelRepositoryBTImpl", "runNetworkCheck()");
                // The request body is a JSON RunNetworkCheckRequest holding just this one check.
                // It is embedded in the command string.
                final String checkRequestMessage = gson.toJson(
                        new RunNetworkCheckRequest(Collections.singletonList(type.check)));
                beginRequest(RequestMethod.RUN_NETWORK_CHECK);
                return AlnorelRepositoryBTImpl.this.<CheckRunId>sendMessage(RequestMethod.RUN_NETWORK_CHECK,
                        CubeMessageConverter.buildRunNetworkCheckCommand(checkRequestMessage), null)
                        .take(1)
                        .toSingle();
            }
        });
    }

    @Override
    public final Single<CheckStatusResponse> getNetworkCheckStatus(final long runId) {
        return Single.defer(new Func0<Single<CheckStatusResponse>>() {
            @Override
            public Single<CheckStatusResponse> call() {
                Logger.debug(LogScopes.SETUP, "AlnorelRepositoryBTImpl", "getCheckStatus()");
                // The run id from startNetworkCheck is wrapped in a CheckRunId and serialized as
                // the command argument.
                final String runIdMessage = gson.toJson(new CheckRunId(runId));
                beginRequest(RequestMethod.GET_NETWORK_CHECK_STATUS);
                return AlnorelRepositoryBTImpl.this.<CheckStatusResponse>sendMessage(RequestMethod.GET_NETWORK_CHECK_STATUS,
                        CubeMessageConverter.buildGetNetworkCheckStatusCommand(runIdMessage), null)
                        .take(1)
                        .toSingle();
            }
        });
    }

    @Override
    public final Observable<Boolean> isCubeOnline() {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                Logger.debug(LogScopes.SETUP, "AlnorelRepositoryBTImpl", "identifyDevice()");
                beginRequest(RequestMethod.IDENTIFY);
                // IDENTIFY, like BYE, is answered by the write result, not by a notification.
                return sendMessage(RequestMethod.IDENTIFY, CubeMessageConverter.buildIdentifyCommand(), Boolean.FALSE);
            }
        });
    }

    /**
     * Only compares local state and sends nothing. It is true when a GATT object exists and its
     * device address equals address exactly, using case-sensitive TextUtils.equals: the same
     * address in upper-case and lower-case hex gives false.
     */
    @Override
    public final Observable<Boolean> isCubeSerialValid(final String address) {
        Logger.debug(LogScopes.SETUP, "AlnorelRepositoryBTImpl", "isConnected(): address = " + address);
        if (TextUtils.isEmpty(address)) {
            throw new IllegalArgumentException("Address can't be empty or null");
        }
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                boolean isConnected = bluetoothClient.isConnected2();
                Logger.debug(LogScopes.SETUP, "AlnorelRepositoryBTImpl", "isConnected(): isConnected = " + isConnected);
                if (isConnected) {
                    String currentConnectedAddress = bluetoothClient.getAddress();
                    Logger.debug(LogScopes.SETUP, "AlnorelRepositoryBTImpl",
                            "isConnected(): connected to address = " + currentConnectedAddress + ", address to check = " + address);
                    return TextUtils.equals(address, currentConnectedAddress);

                }
                return false;
            }
        });
    }

    /**
     * Opens the GATT connection. The stream emits true once services are discovered and
     * onConnected2 dispatches CONNECT. If discovery fails, nothing is emitted. If the connection
     * attempt can't start, false is emitted.
     */
    @Override
    public final Observable<Boolean> isCubeRegistered(final String address) {
        Logger.debug(LogScopes.SETUP, "AlnorelRepositoryBTImpl", "connectToAlnorel(): address = " + address);
        if (TextUtils.isEmpty(address)) {
            throw new IllegalArgumentException("Address can't be null or empty");
        }

        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                // Set before connecting so that currentMethod is already CONNECT when onConnected2
                // clears it.
                beginRequest(RequestMethod.CONNECT);
                // BluetoothAdapter.getRemoteDevice throws IllegalArgumentException for a malformed
                // address, so such input ends the stream with an error rather than false.
                boolean isTryConnectSuccessfully = bluetoothClient.connect(address);
                Logger.debug(LogScopes.SETUP, "AlnorelRepositoryBTImpl",
                        "connectToAlnorel(): isTryConnectSuccessfully = " + isTryConnectSuccessfully);
                if (isTryConnectSuccessfully) {
                    return observeResult(RequestMethod.CONNECT);
                } else {
                    // Cleared here because no callback will come to clear it after a connect that
                    // never started.
                    currentMethod = null;
                    return Observable.just(false);
                }
            }
        });
    }

    /**
     * Closes the current GATT and emits true if there was one to close. address is only checked
     * for emptiness.
     */
    @Override
    public final Observable<Boolean> verifyWifiPassword(final String address) {
        Logger.debug(LogScopes.SETUP, "AlnorelRepositoryBTImpl", "disconnectFromAlnorel(): address = " + address);

        if (TextUtils.isEmpty(address)) {
            throw new IllegalArgumentException("Address can't be null or empty");
        }

        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Logger.debug(LogScopes.SETUP, "AlnorelRepositoryBTImpl",
                        "disconnectFromAlnorel(): try BluetoothClient#disconnect()");
                boolean isTryDisconnectSuccessfully = bluetoothClient.disconnect2();
                Logger.debug(LogScopes.SETUP, "AlnorelRepositoryBTImpl",
                        "disconnectFromAlnorel(): isTryDisconnectSuccessfully = " + isTryDisconnectSuccessfully);
                return isTryDisconnectSuccessfully;
            }
        });
    }

    /**
     * Emits a single null item and completes without any Bluetooth traffic.
     */
    @Override
    public final Observable<Void> rebootCube() {
        Logger.debug(LogScopes.SETUP, "AlnorelRepositoryBTImpl", "release()");
        return Observable.just((Void)null);
    }

    <T> Observable<T> sendMessage(RequestMethod method, String json, T defaultValue) {
        // Writes json as the value of the command characteristic and returns
        // observeResult(method). If the client isn't connected, no discovered service offers the
        // UUID, or the write can't start, it clears currentMethod and emits defaultValue once
        // instead. Unlike the reply stream, that fallback stream completes.
        BluetoothGattCharacteristic characteristic = null;
        if (!bluetoothClient.isConnected2()) {
            Logger.error(LogScopes.SETUP, "BluetoothClient",
                    "getCharacteristic(): isConnected = " + bluetoothClient.isConnected2());
        } else {
            final List<BluetoothGattService> bluetoothGattServices
                    = bluetoothClient.getSupportedGattServices();
            if (bluetoothGattServices != null) {
                // Services are searched in getServices order, and the first one that has the UUID
                // supplies the characteristic.
                for (BluetoothGattService gattService : bluetoothGattServices) {
                    final BluetoothGattCharacteristic describableCharacteristic
                            = gattService.getCharacteristic(UUID.fromString("3fbf20cd-c75f-4a9b-a5c0-5f6f660489ec"));
                    if (describableCharacteristic != null) {
                        characteristic = describableCharacteristic;
                        break;
                    }
                }
                if (characteristic == null) {
                    Logger.error(LogScopes.SETUP, "BluetoothClient",
                            "Characteristic not found!");
                }
            } else {
                Logger.error(LogScopes.SETUP, "BluetoothClient",
                        "getCharacteristic(): getSupportedGattServices() returns null");
            }
        }

        final String methodTitle = method.toString();
        if (characteristic != null) {
            // Must come before setCharacteristicNotification, which is what actually writes this
            // stored value to the device.
            characteristic.setValue(json);
            // isSet only says the write was started. Whether the write itself succeeded arrives
            // later through onCharacteristicWrite.
            boolean isSet = bluetoothClient.setCharacteristicNotification(characteristic, true);

            Logger.debug(LogScopes.SETUP, "AlnorelRepositoryBTImpl", methodTitle+"(): isSet ("+methodTitle+") MessageSuccess = " + isSet);
            if (isSet) {
                return observeResult(method);
            } else {
                // Cleared so stray notifications are not parsed for a request that was never sent,
                // and so the next beginRequest does not warn.
                currentMethod = null;
                return Observable.just(defaultValue);
            }
        } else {
            Logger.error(LogScopes.SETUP, "AlnorelRepositoryBTImpl",
                    methodTitle+"(): BluetoothClient#getCharacteristic() returns null");
            currentMethod = null;
            return Observable.just(defaultValue);
        }
    }

    /**
     * Returns the reply stream for method: the shared subject filtered by request, with each value
     * cast to T unchecked. Because of erasure the cast cannot fail here. A mismatch between what
     * the listener dispatches and the caller's T shows up as ClassCastException where the value is
     * used; for example, GET_OWNER dispatches CubeInfo, which matches getCubeInfo.
     */
    private <T> Observable<T> observeResult(@NonNull final RequestMethod method) {
        if (method == null) {
            throw new IllegalArgumentException("RequestMethod can't be null");
        }

        return responseSubject.asObservable()
                .filter(new Func1<Pair<RequestMethod, ?>, Boolean>() {
                    @Override
                    public Boolean call(Pair<RequestMethod, ?> responsePair) {
                        return responsePair.first == method;
                    }
                }).map(new Func1<Pair<RequestMethod, ?>, T>() {
                    @Override
                    public T call(Pair<RequestMethod, ?> responsePair) {
                        @SuppressWarnings("unchecked") final T value = (T) responsePair.second;
                        return value;
                    }
                });
    }

    /**
     * Clears currentMethod before emitting, and the order matters. onNext runs subscribers
     * synchronously, so one that starts a follow-up request inside onNext sets a new
     * currentMethod. Clearing it afterwards would wipe that follow-up request.
     */
    private <T> void dispatchItem2(RequestMethod method, T item) {
        Logger.info(LogScopes.SETUP, "AlnorelRepositoryBTImpl", "dispatchItem("+method+") " + item);
        currentMethod = null;
        responseSubject.onNext(Pair.create(method, item));
    }

    /**
     * Passes the text through extractJsonString and parses it as ResponseWrapper<CubeInfo>,
     * returning its data. Empty input or a failed parse gives null.
     */
    @Nullable
    private CubeInfo readCubeInfo2(String response) {
        if (!TextUtils.isEmpty(response)) {
            final ResponseWrapper<CubeInfo> cubeInfoResponseWrapper = parseAsType(ResponseStringHandler.extractJsonString(response),
                    new TypeToken<ResponseWrapper<CubeInfo>>() {}.getType());
            if (cubeInfoResponseWrapper != null) {
                return cubeInfoResponseWrapper.data;
            }
        }
        return null;
    }

    /**
     * Any parse failure is logged and turned into null, so callers handle a null value instead of
     * catching an exception.
     */
    @Nullable
    private <T> T parseAsClass(String json, Class<T> t) {
        try {
            return gson.fromJson(json, t);
        } catch (Throwable throwable) {
            Logger.exception(LogScopes.SETUP, "AlnorelRepositoryBTImpl", "Fail to parse " + t.getName(), throwable);
        }
        return null;
    }

    /**
     * Same as parseAsClass, but for generic targets described by a TypeToken type.
     */
    @Nullable
    private <T> T parseAsType(String json, Type typeOfT) {
        try {
            return gson.fromJson(json, typeOfT);
        } catch (Throwable throwable) {
            Logger.exception(LogScopes.SETUP, "AlnorelRepositoryBTImpl", "Fail to parse " + typeOfT, throwable);
        }
        return null;
    }

    /**
     * Turns GATT events into replies for the in-flight request and dispatches them on the shared
     * subject.
     */
    private class BluetoothClientListenerImpl implements BluetoothClient.BluetoothClientListener {

        /**
         * Holds the chunks of the notification message being assembled. It starts as an empty
         * array.
         */
        private byte[] buffer = new byte[]{};

        @Override
        public final void onConnected2() {
            Logger.debug(LogScopes.SETUP, "BluetoothClientListenerImpl", "onConnected()");
            dispatchItem2(RequestMethod.CONNECT, true);
        }

        @Override
        public final void onDisconnected2() {
            // Dispatching through dispatchItem2 also clears currentMethod, so a link drop abandons
            // the pending request: its later notifications are dropped at the null check and its
            // observer gets no value.
            Logger.debug(LogScopes.SETUP, "BluetoothClientListenerImpl", "onDisconnected()");
            dispatchItem2(RequestMethod.DISCONNECT, true);
        }

        /**
         * Only IDENTIFY, BYE and SETUP_OFF take the write result itself as their reply. Every
         * other request waits for a notification, so its write result is only logged here.
         */
        @SuppressWarnings("unchecked")
        @Override
        public final void onCharacteristicWrote2(@NonNull BluetoothGattCharacteristic characteristic,
                                                boolean hasSucceeded) {
            Logger.debug(LogScopes.SETUP, "BluetoothClientListenerImpl",
                    "onCharacteristicWrote(): hasSucceeded = "+hasSucceeded+
                            ", toString = \n" + characteristic.getStringValue(0));
            Logger.debug(LogScopes.SETUP, "AlnorelRepositoryBTImpl",
                    "handleWroteData(): " + currentMethod + " | hasSucceeded = " + hasSucceeded);

            // Needed because a switch on a null enum throws NullPointerException.
            if (currentMethod != null) {
                switch (currentMethod) {
                    case IDENTIFY:
                        dispatchItem2(currentMethod, hasSucceeded);
                        break;
                    case BYE:
                        dispatchItem2(currentMethod, hasSucceeded);
                        break;
                    case SETUP_OFF:
                        dispatchItem2(currentMethod, hasSucceeded);
                        break;
                }
            }
        }

        @Override
        public final void onCharacteristicRead2(boolean hasSucceeded) {
            Logger.debug(LogScopes.SETUP, "BluetoothClientListenerImpl",
                    "onCharacteristicRead(): hasSucceeded = "+hasSucceeded);
        }

        /**
         * Reassembles framed messages: a chunk whose first byte is 0x01 starts a message, and one
         * whose last byte is 0x00 ends it. For example, chunks [01 'a' 'b'], ['c' 'd'] and ['e'
         * 00] build the buffer 01 a b c d e 00, and only the third chunk triggers parsing. A
         * single chunk that starts with 01 and ends with 00 is a whole message on its own.
         */
        @SuppressWarnings("unchecked")
        @Override
        public final void onCharacteristicChanged2(BluetoothGattCharacteristic characteristic) {
            Logger.debug(LogScopes.SETUP, "BluetoothClientListenerImpl",
                    "onCharacteristicChange(): hasSucceeded = true, toString = \n" + characteristic.getStringValue(0));

            byte[] data = characteristic.getValue();
            if (data == null || data.length <= 0) {
                // Empty notifications carry no chunk and leave the buffer untouched.
                return; // Message is empty
            }

            if (data[0] == (byte)0x01) {
                // Replaces whatever was buffered, including an earlier message that never got its
                // end marker.
                appendBuffer(data, true);
            }
            if (data[data.length - 1] == (byte)0x00) {
                // A start chunk that also ends the message was already put in the buffer above, so
                // it must not be appended a second time.
                if (data[0] != (byte)0x01) {
                    appendBuffer(data, false);
                }
                // The whole buffer, marker bytes included, is decoded with the default charset.
                // extractJsonString is relied on to pull the JSON out of it.
                String fullData = new String(buffer);
                String handledData = ResponseStringHandler.extractJsonString(fullData);
                Logger.debug(LogScopes.SETUP, "AlnorelRepositoryBTImpl",
                        "handleData(): " + currentMethod + " | hasSucceeded = true data =\n" + fullData);

                // A complete message with no pending request is discarded. The buffer is left as
                // it is, but the next 0x01 chunk resets it.
                if (currentMethod == null) {
                    return;
                }
                // CONNECT, DISCONNECT, IDENTIFY, BYE and SETUP_OFF have no case here, so a
                // notification for them dispatches nothing and leaves currentMethod set.
                switch (currentMethod) {
                    case PING:
                        dispatchItem2(currentMethod, true);
                        break;
                    case GET_OWNER: {
                        // handledData has already been through extractJsonString, and
                        // readCubeInfo2 runs it through once more before parsing.
                        final CubeInfo cubeInfo = readCubeInfo2(handledData);
                        Logger.debug(LogScopes.SETUP, "AlnorelRepositoryBTImpl",
                                "handleData(): GET_OWNER: readCubeInfo() response =\n" + cubeInfo);
                        dispatchItem2(currentMethod, cubeInfo);
                        break;
                    }
                    // Reads the reply as a CubeInfo and checks it field by field against what
                    // registerCube sent. Both stored ids must also parse as long. With a stored
                    // ownerId of "42" and a reply of "42", the check passes. A stored "abc" fails
                    // to parse and makes the result false even when the reply echoes "abc". A null
                    // reply also gives false.
                    case SET_OWNER: {
                        final CubeInfo cubeInfo = readCubeInfo2(handledData);
                        Logger.debug(LogScopes.SETUP, "AlnorelRepositoryBTImpl",
                                "handleData(): SET_OWNER, readCubeInfo result = \n" + cubeInfo);
                        boolean isOwnerIdValid = false;
                        try {
                            Long.parseLong(AlnorelRepositoryBTImpl.this.cubeInfo.getOwnerId());
                            isOwnerIdValid = true;
                        } catch (Throwable throwable) {
                            Logger.debug(LogScopes.SETUP, "AlnorelRepositoryBTImpl", "Failed to parse ownerId as Long", throwable);
                        }
                        boolean isAlnorelIdValid = false;
                        try {
                            Long.parseLong(AlnorelRepositoryBTImpl.this.cubeInfo.getAlnorelId());
                            isAlnorelIdValid = true;
                        } catch (Throwable throwable) {
                            Logger.debug(LogScopes.SETUP, "AlnorelRepositoryBTImpl", "Failed to parse alnorelId as Long", throwable);
                        }

                        final boolean isValueEqual = cubeInfo != null
                                && TextUtils.equals(cubeInfo.getOwnerId(), String.valueOf(AlnorelRepositoryBTImpl.this.cubeInfo.getOwnerId()))
                                && isOwnerIdValid
                                && TextUtils.equals(cubeInfo.getOwnerUsername(), AlnorelRepositoryBTImpl.this.cubeInfo.getOwnerUsername())
                                && TextUtils.equals(cubeInfo.getOwnerName(), AlnorelRepositoryBTImpl.this.cubeInfo.getOwnerName())
                                && TextUtils.equals(cubeInfo.getAlnorelId(), String.valueOf(AlnorelRepositoryBTImpl.this.cubeInfo.getAlnorelId()))
                                && isAlnorelIdValid;
                        dispatchItem2(currentMethod, isValueEqual);
                        break;
                    }
                    case GET_WIFI: {
                        // Always non-null. It stays empty when the text is empty, the parse fails,
                        // or the reply has no scanned list.
                        List<WiFiNetwork> wifiNetworks = new ArrayList<>();

                        if (!TextUtils.isEmpty(handledData)) {
                            final ResponseWrapper<WifiNetworksLists> networksListsResponseWrapper = parseAsType(handledData,
                                    new TypeToken<ResponseWrapper<WifiNetworksLists>>() {}.getType());

                            Logger.debug(LogScopes.SETUP, "AlnorelRepositoryBTImpl",
                                    "handleData(): GET_WIFI, parse wifi networks = \n" + networksListsResponseWrapper);

                            final List<WiFiNetwork> list = networksListsResponseWrapper != null
                                    && networksListsResponseWrapper.data != null
                                    ? networksListsResponseWrapper.data.getScanned() : null;

                            if (list != null && !list.isEmpty()) {
                                wifiNetworks.addAll(list);
                                // drop null entries
                                wifiNetworks.removeAll(Collections.singleton(null));
                            }
                        }

                        dispatchItem2(currentMethod, wifiNetworks);
                        break;
                    }
                    case SET_WIFI: {
                        // Uses the same wrapper type as GET_WIFI but takes only its current
                        // network, which may be null.
                        WiFiNetwork currentWiFiNetwork = null;

                        if (!TextUtils.isEmpty(handledData)) {
                            final ResponseWrapper<WifiNetworksLists> networksListsResponseWrapper
                                    = parseAsType(handledData, new TypeToken<ResponseWrapper<WifiNetworksLists>>() {}.getType());

                            Logger.debug(LogScopes.SETUP, "AlnorelRepositoryBTImpl",
                                    "handleData(): SET_WIFI, parse set wifi = \n" + networksListsResponseWrapper);

                            if (networksListsResponseWrapper != null && networksListsResponseWrapper.data != null) {
                                currentWiFiNetwork = networksListsResponseWrapper.data.getCurrent();
                            }
                        }

                        dispatchItem2(currentMethod, currentWiFiNetwork);
                        break;
                    }
                    // The capability and network-check replies are parsed straight into their
                    // classes, without a ResponseWrapper. A failed parse dispatches null.
                    case GET_CAPABILITIES:
                        Logger.debug(LogScopes.SETUP, "AlnorelRepositoryBTImpl",
                                "handleData(): GET_CAPABILITIES, parse run network check = \n" + handledData);

                        dispatchItem2(RequestMethod.GET_CAPABILITIES,
                                AlnorelRepositoryBTImpl.this.<GetCapabilitiesResponse>parseAsClass(
                                        handledData, GetCapabilitiesResponse.class));

                        break;
                    case RUN_NETWORK_CHECK:
                        Logger.debug(LogScopes.SETUP, "AlnorelRepositoryBTImpl",
                                "handleData(): RUN_NETWORK_CHECK, parse run network check = \n" + handledData);

                        dispatchItem2(RequestMethod.RUN_NETWORK_CHECK,
                                AlnorelRepositoryBTImpl.this.<CheckRunId>parseAsClass(
                                        handledData, CheckRunId.class));

                        break;
                    case GET_NETWORK_CHECK_STATUS:
                        Logger.debug(LogScopes.SETUP, "AlnorelRepositoryBTImpl",
                                "handleData(): GET_NETWORK_CHECK_STATUS, parse run network check = \n" + handledData);

                        dispatchItem2(RequestMethod.GET_NETWORK_CHECK_STATUS,
                                AlnorelRepositoryBTImpl.this.<CheckStatusResponse>parseAsClass(
                                        handledData, CheckStatusResponse.class));

                        break;
                    case GET_STATUS:
                        // Stays null unless the reply parses and has data, and
                        // WifiStatusResponseFunc1 then maps that null.
                        WifiStatusResponse wifiStatusResponse = null;
                        if (!TextUtils.isEmpty(handledData)) {
                            final ResponseWrapper<WifiStatusResponse> wifiStatusParsed = parseAsType(handledData,
                                    new TypeToken<ResponseWrapper<WifiStatusResponse>>() {}.getType());

                            Logger.debug(LogScopes.SETUP, "AlnorelRepositoryBTImpl",
                                    "handleData(): GET_STATUS, parse status = \n" + wifiStatusParsed);

                            if (wifiStatusParsed != null && wifiStatusParsed.data != null) {
                                wifiStatusResponse = wifiStatusParsed.data;
                            }
                        }
                        dispatchItem2(currentMethod, wifiStatusResponse);
                        break;
                }
            }

            // Middle chunks, with neither a start nor an end marker, are appended here after the
            // switch. Start and end chunks were already handled above.
            if (data[0] == (byte)0x01 || data[data.length - 1] == (byte)0x00) {
                // do nothing
            } else {
                appendBuffer(data, false);
            }
        }

        /**
         * With clear set, the buffer becomes the chunk array itself. Otherwise a new array of
         * combined length is built, with the chunk copied after the old bytes. For example, a
         * 3-byte buffer plus a 2-byte chunk gives a 5-byte array with the chunk at offset 3.
         */
        private void appendBuffer(byte[] data, boolean clear) {
            if (clear) {
                buffer = data;
            } else {
				final int chunkLength = data.length;
				final byte[] prevChunk = buffer;
	            final int prevChunkLength = prevChunk.length;
	            buffer = Arrays.copyOf(prevChunk, prevChunkLength + chunkLength);
	            System.arraycopy(data, 0, buffer, prevChunkLength, chunkLength);
            }
        }
    }

    /**
     * Maps a status reply to a WifiStatus. A missing reply is passed to parseStatus as null rather
     * than short-circuited.
     */
    private static class WifiStatusResponseFunc1 implements Func1<WifiStatusResponse, WifiStatus> {
        @Override
        public WifiStatus call(WifiStatusResponse response) {
            return WifiStatus.parseStatus(response == null ? null : response.getWifiStatus());
        }
    }

    /**
     * Tags each kind of request, both in currentMethod and on the reply bus. DISCONNECT is only
     * ever dispatched by the listener and is never sent as a request.
     */
    enum RequestMethod {
        CONNECT,
        DISCONNECT,
        PING,
        IDENTIFY,
        GET_OWNER,
        SET_OWNER,
        GET_WIFI,
        GET_CAPABILITIES,
        RUN_NETWORK_CHECK,
        GET_NETWORK_CHECK_STATUS,
        SET_WIFI,
        GET_STATUS,
        BYE,
        SETUP_OFF,
    }

    /**
     * Wraps one BluetoothGatt at a time: it holds the manager, adapter and current gatt, and
     * forwards GATT callbacks to the listener. A null gatt is treated as not connected.
     */
    private static class BluetoothClient {

        @Nullable private BluetoothManager bluetoothManager;
        @Nullable BluetoothAdapter bluetoothAdapter;
        @Nullable BluetoothGatt gatt;
        final Context context;
        /**
         * One callback instance is reused for every connectGatt call.
         */
        final BluetoothGattCallback gattCallback = new BluetoothClientGattCallback();
        private final BluetoothClientListener listener;

        BluetoothClient(Context context, BluetoothClientListener listener) {
            if (context == null) {
                throw new IllegalArgumentException("Context can't be null");
            }
            this.context = context;
            this.listener = listener;
            initialize();
        }

        /**
         * Leaves the manager or adapter null when the system can't supply them. Since only the
         * constructor calls this, Bluetooth stays unavailable for the life of this client.
         */
        private void initialize() {
            if (bluetoothManager == null) {
                bluetoothManager = (BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE);
                if (bluetoothManager == null) {
                    Logger.warning(LogScopes.SETUP, "BluetoothClient", "Unable to initialize BluetoothManager.");
                    return;
                }
            }

            bluetoothAdapter = bluetoothManager.getAdapter();
            if (bluetoothAdapter == null) {
                Logger.warning(LogScopes.SETUP, "BluetoothClient", "Unable to obtain a BluetoothAdapter.");
            }
        }

        /**
         * Reads gatt into a local once so the null check and the call use the same object. Returns
         * null when no GATT exists; otherwise it holds the services found by discovery.
         */
        @Nullable
        final List<BluetoothGattService> getSupportedGattServices() {
            List<BluetoothGattService> bluetoothGattServices = null;
            BluetoothGatt bluetoothGatt = gatt;
            if (bluetoothGatt != null) {
                bluetoothGattServices = bluetoothGatt.getServices();
            }

            return bluetoothGattServices;
        }

        /**
         * Checks only that the objects exist, not the link state. It becomes true as soon as
         * connect() creates a gatt, before the link is up or services are discovered.
         */
        final boolean isConnected2() {
            return bluetoothManager != null
                    && bluetoothAdapter != null
                    && gatt != null;
        }

        /**
         * Returns the connected device's address, or null when there is no GATT or getDevice
         * returns null.
         */
        @Nullable
        final String getAddress() {
            String deviceAddress;
            BluetoothGatt bluetoothGatt = gatt;
            if (isConnected2() && bluetoothGatt != null) {
                BluetoothDevice device = bluetoothGatt.getDevice();
                if (device != null) {
                    deviceAddress = device.getAddress();
                } else {
                    String errorMessage = "BluetoothGatt#getDevice() returns null";
                    Logger.error(LogScopes.SETUP, "BluetoothClient", "getAddress(): "+errorMessage);
                    deviceAddress = null;
                }
            } else {
                deviceAddress = null;
            }

            return deviceAddress;
        }

        /**
         * Returns true once a connection attempt has started; the outcome arrives later through
         * the GATT callback. Any previous GATT is closed first so only one is held. Passing false
         * for autoConnect asks for a direct connection.
         */
        final boolean connect(final String address) {
            if (bluetoothAdapter == null) {
                return false;
            }
            BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
            boolean connected;
            if (device != null) {
                if (gatt != null) {
                    gatt.close();
                }
                gatt = device.connectGatt(context, false, gattCallback);
                connected = true;
            } else {
                connected = false;
            }
            return connected;
        }

        /**
         * Returns false when there is nothing to release. Otherwise it closes the GATT and drops
         * it, so isConnected2 becomes false. The callback also calls it after a link loss, and it
         * returns false then if the GATT was already dropped.
         */
        final boolean disconnect2() {
            if (bluetoothAdapter == null || gatt == null) {
                Logger.error(LogScopes.SETUP, "BluetoothClient", "disconnect: BluetoothAdapter not initialized");
                return false;
            }
            // The no-argument abortReliableWrite exists only from API 19, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                gatt.abortReliableWrite();
            }
            if (gatt != null) {
                BluetoothGatt bluetoothGatt = gatt;
                bluetoothGatt.close();
                bluetoothGatt.disconnect();
                gatt = null;
            }

            return true;
        }

        /**
         * Enables local delivery of notifications for the characteristic, then writes its current
         * value. Returns whether the write was initiated, or false when there is no adapter or
         * GATT.
         */
        final boolean setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
            if (bluetoothAdapter == null || gatt == null) {
                Logger.error(LogScopes.SETUP, "BluetoothClient",
                        "setCharacteristicNotification(): BluetoothAdapter not initialized");
                return false;
            }

            Logger.debug(LogScopes.SETUP, "BluetoothClient",
                    "setCharacteristicNotification(): characteristic value = "+new String(characteristic.getValue()));

            gatt.setCharacteristicNotification(characteristic, enabled);
            return gatt.writeCharacteristic(characteristic);
        }

        /**
         * Runs the connection sequence: link up, then service discovery, then reporting connected.
         * It also reports link loss and relays characteristic events.
         */
        private class BluetoothClientGattCallback extends BluetoothGattCallback {

            @Override
            public synchronized void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    Logger.debug(LogScopes.SETUP, "BluetoothClient", "Connected to GATT server.");
                    // Attempts to discover services after successful connection.
                    BluetoothGatt bluetoothGatt = BluetoothClient.this.gatt;
                    if (bluetoothGatt != null) {
                        Logger.debug(LogScopes.SETUP, "BluetoothClient", "Attempting to start service discovery:" +
                                bluetoothGatt.discoverServices());
                    } else {
                        Logger.error(LogScopes.SETUP, "BluetoothClient", "Attempting to start service discovery, but BluetoothGatt is null.");
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    Logger.debug(LogScopes.SETUP, "BluetoothClient", "Disconnected from GATT server.");
                    BluetoothClient.this.disconnect2();
                    listener.onDisconnected2();
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    listener.onConnected2();
                } else {
                    Logger.error(LogScopes.SETUP, "BluetoothClient", "onServicesDiscovered received: " + status);
                }
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt,
                                             BluetoothGattCharacteristic characteristic,
                                             int status) {
                final boolean hasSucceeded = status == BluetoothGatt.GATT_SUCCESS;
                listener.onCharacteristicRead2(hasSucceeded);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt,
                                                BluetoothGattCharacteristic characteristic) {
                listener.onCharacteristicChanged2(characteristic);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                // Status 0 is BluetoothGatt.GATT_SUCCESS.
                final boolean hasSucceeded = status == 0;
                listener.onCharacteristicWrote2(characteristic, hasSucceeded);
            }
        }

        /**
         * The events BluetoothClient reports upward: connected after service discovery succeeds,
         * disconnected after link loss, and the outcome of each write, read and change
         * notification.
         */
        interface BluetoothClientListener {

            void onConnected2();

            void onDisconnected2();

            void onCharacteristicWrote2(@NonNull BluetoothGattCharacteristic characteristic, boolean hasSucceeded);

            void onCharacteristicRead2(boolean hasSucceeded);

            void onCharacteristicChanged2(BluetoothGattCharacteristic characteristic);

        }

    }

}
