/*
 * Implements the device repository over a Bluetooth LE GATT link to the cube. Each request records
 * its RequestMethod in currentRequestMethod, writes a message string into one characteristic
 * through BluetoothClient, and returns an observable that filters responseSubject for that method.
 * Replies arrive as notification packets. BluetoothClientListenerImpl joins them into one message
 * and passes it to handleData, which parses it according to the pending method and dispatches the
 * result. Some methods finish in the write callback through handleWroteData instead. Only one
 * request can be tracked at a time; connection events dispatch CONNECT and DISCONNECT, and the API
 * version parsed from each reply is kept until release or disconnect resets it.
 */
package com.alnorel.android.setup.repositories;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import rx.functions.Action0;
import com.symetec.PlottLogger;
import rx.Completable;
import rx.functions.Func0;
import rx.functions.Func1;
import com.google.gson.Gson;
import rx.Observable;
import rx.Single;
import rx.subjects.PublishSubject;
import com.google.gson.reflect.TypeToken;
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
import com.alnorel.android.core.device.entity.RunNetworkCheckRequest;
import com.alnorel.android.core.device.entity.WiFiNetwork;
import com.alnorel.android.core.device.entity.WifiNetworksLists;
import com.alnorel.android.core.device.entity.WifiStatus;
import com.alnorel.android.core.device.entity.WifiStatusResponse;
import com.alnorel.android.core.network.entity.ResponseWrapper;
import com.alnorel.android.core.network.entity.cube.setup.QRSetupIntent;
import com.alnorel.android.core.network.entity.cube.setup.QRSetupStatus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Bluetooth GATT implementation of AlnorelRepository. Only one request is tracked at a time in
 * currentRequestMethod. Replies are tagged with that method and published on responseSubject.
 */
public class AlnorelRepositoryBTImpl implements AlnorelRepository {

    private static final String TAG = "AlnorelRepositoryBTImpl";

    /**
     * Serializes request bodies such as CheckRunId and RunNetworkCheckRequest, and parses every
     * JSON reply.
     */
    private final Gson jsonMapper;
    /**
     * Built in the constructor with a listener that feeds handleData, handleWroteData and
     * dispatchItem, so creating this repository also looks up the system Bluetooth adapter.
     */
    private final BluetoothClient bluetoothClient;

    /**
     * The request whose reply is awaited, or null when none is pending. setCurrentRequest sets it
     * before each write. dispatchItem clears it, and so does sendRequest when the write cannot be
     * made. While it is null, handleData and handleWroteData drop incoming data.
     */
    private RequestMethod currentRequestMethod;

    /**
     * A hot subject: replies emitted before a subscriber attaches are lost to that subscriber. The
     * second element's type depends on the method, for example Boolean for PING and List of
     * WiFiNetwork for GET_WIFI.
     */
    private final PublishSubject<Pair<RequestMethod, ?>> responseSubject = PublishSubject.create();

    /**
     * The CubeInfo sent by the last SET_OWNER request, kept so that handleData can compare the
     * cube's echoed owner against it. It stays null until updateCubeInfo is first subscribed.
     */
    private CubeInfo pendingOwner;
    /**
     * Starts at V1_0 and is replaced by the version parsed from each received message.
     * handleWroteData reads it to decide whether BYE and SETUP_OFF finish on the write callback.
     */
    private CubeApiVersion cubeApiVersion = CubeApiVersions.V1_0.getVersion();
    /**
     * Created lazily by the first getInstance call and returned by every later call.
     */
    private static AlnorelRepositoryBTImpl instance;

    /**
     * Only reachable through getInstance; the null checks repeat those in getInstance.
     */
    private AlnorelRepositoryBTImpl(@NonNull Context context, @NonNull Gson jsonMapper) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        if (jsonMapper == null) {
            throw new IllegalArgumentException("Gson can't be null");
        }
        this.jsonMapper = jsonMapper;
        this.bluetoothClient = new BluetoothClient(context, new BluetoothClientListenerImpl());
    }

    /**
     * Clears the pending request before emitting, so a subscriber that reacts by starting the next
     * request does not trigger the overlap error in setCurrentRequest. It is also called directly
     * for CONNECT and DISCONNECT, which clears whatever request was pending.
     */
    private <T> void dispatchItem(@NonNull RequestMethod requestMethod, T t) {
        PlottLogger.debug(TAG, "dispatchItem(" + requestMethod + ") " + t);
        clearCurrentRequest();
        responseSubject.onNext(Pair.create(requestMethod, t));
    }

    private void clearCurrentRequest() {
        currentRequestMethod = null;
    }

    /**
     * Matches the tag by identity and casts the payload without a check. The caller's T must
     * therefore match what handleData dispatches for that method, or the subscriber gets a
     * ClassCastException. The returned stream never completes on its own, so the Single helpers
     * apply take(1).
     */
    private <T> Observable<T> observeResponse(@NonNull final RequestMethod requestMethod) {
        if (requestMethod == null) {
            throw new IllegalArgumentException("RequestMethod can't be null");
        }
        return responseSubject
                .asObservable()
                .filter(new Func1<Pair, Boolean>() {
                    @Override
                    public Boolean call(Pair response) {
                        return response.first == requestMethod;
                    }
                })
                .map(new Func1<Pair, T>() {
                    @Override
                    public T call(Pair response) {
                        return (T) response.second;
                    }
                });
    }

    /**
     * Both arguments are checked on every call, but they are only used on the first call, when the
     * instance is created.
     */
    @NonNull
    public static AlnorelRepositoryBTImpl getInstance(
            @NonNull final Context context,
            @NonNull final Gson jsonMapper) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        if (jsonMapper == null) {
            throw new IllegalArgumentException("Gson can't be null");
        }
        if (instance == null) {
            instance = new AlnorelRepositoryBTImpl(context, jsonMapper);
        }
        return instance;
    }

    /**
     * Receives a fully joined message and decodes it with the platform default charset. The API
     * version is updated from every message, even when no request is pending. Only the extracted
     * JSON part is parsed further.
     */
    private void handleData(byte[] byteData, boolean isSuccess) {

        String rawData = new String(byteData);
        updateCubeApiVersion(ResponseStringHandler.parseCubeApiVersion(rawData));
        String data = ResponseStringHandler.extractJson(rawData);

        PlottLogger.info(TAG, "handleData(): " + currentRequestMethod
                + " | hasSucceeded = " + isSuccess
                + " data =\n" + rawData);

        // An unsolicited message, or one that arrives after its request was already dispatched, is
        // dropped at this point.
        if (currentRequestMethod == null) {
            return;
        }
        switch (currentRequestMethod) {

            case PING:
                // The payload is ignored. The listener only ever calls handleData with true, so
                // PING resolves to true as soon as any full message arrives.
                dispatchItem(currentRequestMethod, isSuccess);
                break;

            case GET_OWNER:
                // The value stays null when the call failed, the JSON cannot be parsed or the
                // wrapper is missing; getCubeInfo subscribers then receive null.
                CubeInfo ownerInfo = null;
                if (isSuccess) {
                    ownerInfo = readCubeInfo(data);
                    PlottLogger.info(TAG, "handleData(): GET_OWNER: readCubeInfo() response =\n" + ownerInfo);
                }
                dispatchItem(currentRequestMethod, ownerInfo);
                break;

            case SET_OWNER:
                // Success requires the owner echoed by the cube to match pendingOwner field by
                // field, and both ids to parse as long. For example, with ownerId "42" and
                // alnorelId "7" sent and the same four fields echoed back, the result is true. An
                // ownerId of "abc" gives false even if it is echoed unchanged.
                boolean isSetOwnerSucceed = false;
                if (isSuccess) {
                    CubeInfo cubeInfo = readCubeInfo(data);
                    PlottLogger.info(TAG, "handleData(): SET_OWNER, readCubeInfo result = \n" + cubeInfo);

                    boolean isGetOwnerIdValid;
                    try {
                        // The parsed value is discarded; the parse only checks the format. A null
                        // or non-numeric id throws, is caught, and marks the id invalid.
                        Long.parseLong(pendingOwner.getOwnerId());
                        isGetOwnerIdValid = true;
                    } catch (Throwable e) {
                        isGetOwnerIdValid = false;
                        PlottLogger.errorWithThrowable(TAG, e, "Failed to parse ownerId as Long");
                    }

                    boolean isGetAlnorelIdValid;
                    try {
                        Long.parseLong(pendingOwner.getAlnorelId());
                        isGetAlnorelIdValid = true;
                    } catch (Throwable e) {
                        isGetAlnorelIdValid = false;
                        PlottLogger.errorWithThrowable(TAG, e, "Failed to parse alnorelId as Long");
                    }

                    // TextUtils.equals treats two nulls as equal, so a field that is null on both
                    // sides counts as a match. A null cubeInfo fails the check at once.
                    isSetOwnerSucceed = cubeInfo != null
                            && TextUtils.equals(cubeInfo.getOwnerId(), String.valueOf(pendingOwner.getOwnerId()))
                            && isGetOwnerIdValid
                            && TextUtils.equals(cubeInfo.getOwnerUsername(), pendingOwner.getOwnerUsername())
                            && TextUtils.equals(cubeInfo.getOwnerName(), pendingOwner.getOwnerName())
                            && TextUtils.equals(cubeInfo.getAlnorelId(), String.valueOf(pendingOwner.getAlnorelId()))
                            && isGetAlnorelIdValid;
                }
                dispatchItem(currentRequestMethod, isSetOwnerSucceed);
                break;

            case GET_WIFI:
                // Always dispatches a list, never null. The list is empty when the data is empty,
                // cannot be parsed or has no scanned networks, and removeAll strips every null
                // entry.
                List<WiFiNetwork> wiFiNetworks = new ArrayList<>();
                if (!TextUtils.isEmpty(data)) {
                    ResponseWrapper<WifiNetworksLists> responseWrapper = parseJsonType(data, new TypeToken<ResponseWrapper<WifiNetworksLists>>() {}.getType());
                    PlottLogger.info(TAG, "handleData(): GET_WIFI, parse wifi networks = \n" + responseWrapper);
                    List<WiFiNetwork> scannedNetworks = responseWrapper != null && responseWrapper.getData() != null ? responseWrapper.getData().getScanned() : null;
                    if (scannedNetworks != null && !scannedNetworks.isEmpty()) {
                        wiFiNetworks.addAll(scannedNetworks);
                        wiFiNetworks.removeAll(Collections.singleton(null));
                    }
                }
                dispatchItem(currentRequestMethod, wiFiNetworks);
                break;

            case SET_WIFI:
                // Dispatches the network the cube reports as current after applying the settings,
                // or null when that part of the reply is missing.
                WiFiNetwork wiFiNetwork = null;
                if (!TextUtils.isEmpty(data)) {
                    ResponseWrapper<WifiNetworksLists> responseWrapper = parseJsonType(data, new TypeToken<ResponseWrapper<WifiNetworksLists>>() {}.getType());
                    PlottLogger.info(TAG, "handleData(): SET_WIFI, parse set wifi = \n" + responseWrapper);
                    wiFiNetwork = responseWrapper != null && responseWrapper.getData() != null ? responseWrapper.getData().getCurrent() : null;
                }
                dispatchItem(currentRequestMethod, wiFiNetwork);
                break;

            case GET_CAPABILITIES:
                PlottLogger.info(TAG, "handleData(): GET_CAPABILITIES, parse run network check = \n" + data);
                // These three replies are parsed straight into their type, not through
                // ResponseWrapper, and without an empty check. parseJson turns any parse failure
                // into null, and Gson also returns null for empty input.
                GetCapabilitiesResponse getCapabilitiesResponse = parseJson(data, GetCapabilitiesResponse.class);
                dispatchItem(RequestMethod.GET_CAPABILITIES, getCapabilitiesResponse);
                break;

            case RUN_NETWORK_CHECK:
                PlottLogger.info(TAG, "handleData(): RUN_NETWORK_CHECK, parse run network check = \n" + data);
                CheckRunId checkRunId = parseJson(data, CheckRunId.class);
                dispatchItem(RequestMethod.RUN_NETWORK_CHECK, checkRunId);
                break;

            case GET_NETWORK_CHECK_STATUS:
                PlottLogger.info(TAG, "handleData(): GET_NETWORK_CHECK_STATUS, parse run network check = \n" + data);
                CheckStatusResponse checkStatusResponse = parseJson(data, CheckStatusResponse.class);
                dispatchItem(RequestMethod.GET_NETWORK_CHECK_STATUS, checkStatusResponse);
                break;

            case GET_STATUS:
                // Unwraps ResponseWrapper; null is dispatched for empty or unparseable data, and
                // WifiStatusResponseFunc1 later turns that into a parsed null status.
                WifiStatusResponse wifiStatusResponse = null;
                if (!TextUtils.isEmpty(data)) {
                    ResponseWrapper<WifiStatusResponse> responseWrapper = parseJsonType(data, new TypeToken<ResponseWrapper<WifiStatusResponse>>() {}.getType());
                    PlottLogger.info(TAG, "handleData(): GET_STATUS, parse status = \n" + responseWrapper);
                    wifiStatusResponse = responseWrapper != null && responseWrapper.getData() != null ? responseWrapper.getData() : null;
                }
                dispatchItem(currentRequestMethod, wifiStatusResponse);
                break;

            case BYE:
                PlottLogger.info(TAG, "handleData(): BYE\n" + data);
                // On API 1.4 and later, BYE finishes here through the notification. On earlier
                // versions handleWroteData usually dispatches it first, which clears the request,
                // so the later notification is dropped at the null check.
                dispatchItem(RequestMethod.BYE, isSuccess);
                break;

            case SETUP_OFF:
                PlottLogger.info(TAG, "handleData(): SETUP_OFF\n" + data);
                dispatchItem(RequestMethod.SETUP_OFF, isSuccess);
                break;

            default:
                // Reached for CONNECT, DISCONNECT or IDENTIFY when a message arrives while one of
                // them is pending. The error is only logged and currentRequestMethod stays set.
                PlottLogger.errorWithThrowable(TAG, new IllegalArgumentException("Unhandled mCurrentRequestMethod = " + currentRequestMethod
                        + " with json = " + data), "Unhandled mCurrentRequestMethod");
                break;
        }
    }

    // Some requests are answered by the write callback instead of a notification
    private void handleWroteData(boolean isSuccess) {

        PlottLogger.info(TAG, "handleWroteData(): " + currentRequestMethod
                + " | hasSucceeded = " + isSuccess
                + " | api = " + cubeApiVersion);

        // Write callbacks come for every write, including requests that are answered by
        // notification. Those methods fall through the branches below and are ignored here.
        if (currentRequestMethod == null) {
            return;
        }

        if (RequestMethod.IDENTIFY == currentRequestMethod) {
            dispatchItem(currentRequestMethod, isSuccess);
        } else if (RequestMethod.BYE == currentRequestMethod) {
            // The version compared is the one from the last received message, or V1_0 if none has
            // arrived since the last reset. On 1.4 or later, the notification path in handleData
            // completes BYE instead.
            if (cubeApiVersion.isBefore(CubeApiVersions.V1_4.getVersion())) {
                dispatchItem(currentRequestMethod, isSuccess);
            }
        } else if (RequestMethod.SETUP_OFF == currentRequestMethod) {
            if (cubeApiVersion.isBefore(CubeApiVersions.V1_4.getVersion())) {
                dispatchItem(currentRequestMethod, isSuccess);
            }
        }
    }

    /**
     * Marks the request as pending and writes it. take(1).toSingle() turns the first matching
     * reply into the Single's value. If the write fails, sendRequest emits the null default, so
     * the Single succeeds with null.
     */
    private Single getCapabilities() {
        PlottLogger.info(TAG, "getCapabilities()");
        RequestMethod RequestMethod = com.alnorel.android.setup.repositories.AlnorelRepositoryBTImpl.RequestMethod.GET_CAPABILITIES;
        setCurrentRequest(RequestMethod);
        return sendRequest(RequestMethod, CubeMessageConverter.getCapabilities(), null)
                .take(1)
                .toSingle();
    }

    private Single getCheckStatus(long id) {
        PlottLogger.info(TAG, "getCheckStatus(" + id + ")");
        // The request body is the JSON form of a CheckRunId holding the given id.
        String checkRunId = jsonMapper.toJson(new CheckRunId(id));
        RequestMethod RequestMethod = com.alnorel.android.setup.repositories.AlnorelRepositoryBTImpl.RequestMethod.GET_NETWORK_CHECK_STATUS;
        setCurrentRequest(RequestMethod);
        return sendRequest(RequestMethod, CubeMessageConverter.getNetworkCheckStatus(checkRunId), null)
                .take(1)
                .toSingle();
    }

    private Single runNetworkCheck(NetworkCheckType networkCheckType) {
        PlottLogger.info(TAG, "runNetworkCheck(" + networkCheckType + ")");
        // A single check type is wrapped in a one-element list for the request body.
        String networkCheckRequest = jsonMapper.toJson(new RunNetworkCheckRequest(Collections.singletonList(networkCheckType.getNetworkCheck())));
        RequestMethod RequestMethod = com.alnorel.android.setup.repositories.AlnorelRepositoryBTImpl.RequestMethod.RUN_NETWORK_CHECK;
        setCurrentRequest(RequestMethod);
        return sendRequest(RequestMethod, CubeMessageConverter.runNetworkCheck(networkCheckRequest), null)
                .take(1)
                .toSingle();
    }

    /**
     * Returns null on any failure, so callers must treat null as "could not parse".
     */
    private <T> T parseJson(String json, Class<T> clazz) {
        try {
            return jsonMapper.fromJson(json, clazz);
        } catch (Throwable throwable) {
            PlottLogger.errorWithThrowable(TAG, throwable, "Fail to parse " + clazz.getClass().getName());
        }
        return null;
    }

    private <T> T parseJsonType(String json, Type type) {
        try {
            return jsonMapper.fromJson(json, type);
        } catch (Throwable throwable) {
            PlottLogger.errorWithThrowable(TAG, throwable, "Fail to parse " + type.getClass().getName());
        }
        return null;
    }

    /**
     * Runs extractJson on its input before unwrapping, then returns the wrapper's data. Empty
     * input or a parse failure gives null.
     */
    private CubeInfo readCubeInfo(String json) {
        if (!TextUtils.isEmpty(json)) {
            json = ResponseStringHandler.extractJson(json);
            ResponseWrapper<CubeInfo> responseWrapper = parseJsonType(json, new TypeToken<ResponseWrapper<CubeInfo>>() {}.getType());
            if (responseWrapper != null) {
                return responseWrapper.getData();
            }
        }

        return null;
    }

    /**
     * Puts the message string into the characteristic and writes it through the client. If there
     * is no characteristic or the write cannot be queued, the pending request is cleared and
     * defaultValue is emitted once before the stream completes. Otherwise the caller waits on
     * observeResponse, which has no timeout. A null defaultValue makes Observable.just emit a
     * single null item.
     */
    private <T> Observable<T> sendRequest(final RequestMethod method, final String methodString, final T defaultValue) {
        BluetoothGattCharacteristic characteristic = bluetoothClient.findCharacteristic();
        String methodName = method.toString();
        if (characteristic != null) {
            characteristic.setValue(methodString);
            boolean isSet = bluetoothClient.writeCharacteristicValue(characteristic, true);
            PlottLogger.info(TAG, methodName + "(): isSet (" + methodName + ") MessageSuccess = " + isSet);
            if (!isSet) {
                PlottLogger.warn(TAG, methodName + "(): BluetoothClient#getCharacteristic() (can not set characteristics) returns default value");
                clearCurrentRequest();
                return Observable.just(defaultValue);
            } else {
                return observeResponse(method);
            }
        } else {
            PlottLogger.warn(TAG, methodName + "(): BluetoothClient#getCharacteristic() (characteristic == null) returns null");
            clearCurrentRequest();
            return Observable.just(defaultValue);
        }
    }

    /**
     * An overlap is only logged: the new method replaces the old one. The next reply is then
     * parsed and dispatched under the new method, and a subscriber waiting on the old method
     * receives nothing from it.
     */
    private void setCurrentRequest(RequestMethod requestMethod) {
        if (currentRequestMethod != null) {
            PlottLogger.error(TAG, "Trying to set next request method (" + requestMethod +
                    ") while previous (" + currentRequestMethod + ") hasn't finished");
        }
        currentRequestMethod = requestMethod;
    }

    private void updateCubeApiVersion(CubeApiVersion cubeApiVersion) {
        PlottLogger.debug(TAG, "updateCubeApiVersion(" + cubeApiVersion + ") " + this.cubeApiVersion);
        // Stores whatever ResponseStringHandler parsed from the latest message, replacing the
        // previous value unconditionally.
        this.cubeApiVersion = cubeApiVersion;
    }

    @Override
    public Observable<Boolean> isCubeConnected() {
        // Deferred so that the pending state is set and the hello message is written only when
        // subscribed, once per subscription. The stream emits false if the write fails, and true
        // when a full reply arrives.
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                PlottLogger.info(TAG, "ping()");
                RequestMethod ping = com.alnorel.android.setup.repositories.AlnorelRepositoryBTImpl.RequestMethod.PING;
                setCurrentRequest(ping);
                return sendRequest(ping, CubeMessageConverter.hello(), false);
            }
        });
    }

    @Override
    public Observable<Boolean> isCubeNameAvailable(@NonNull final String address) {
        PlottLogger.info(TAG, "isConnected(): address = " + address);
        if (TextUtils.isEmpty(address)) {
            throw new IllegalArgumentException("Address can't be empty or null");
        }

        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                boolean isConnected = bluetoothClient.isConnected();
                PlottLogger.info(TAG, "isConnected(): isConnected = " + isConnected);
                if (isConnected) {
                    String apiAddress = bluetoothClient.getAddress();
                    PlottLogger.info(TAG, "isConnected(): connected to address = " + apiAddress + ", address to check = " + address);
                    return TextUtils.equals(address, apiAddress);
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public CubeApiVersion getApiVersion() {
        return cubeApiVersion;
    }

    @Override
    public Single<QRSetupStatus> checkQRSetupStatus(long qrSetupId) {
        // Not available over Bluetooth; subscribers always receive an
        // UnsupportedOperationException.
        return Single.error(new UnsupportedOperationException("checkQRSetupStatus not available in bluetooth mode"));
    }

    @Override
    public Observable<Boolean> isCubeSetupPending(@NonNull final String address) {
        PlottLogger.info(TAG, "disconnectFromAlnorel(): address = " + address);
        if (TextUtils.isEmpty(address)) {
            throw new IllegalArgumentException("Address can't be null or empty");
        }

        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                PlottLogger.info(TAG, "disconnectFromAlnorel(): try BluetoothClient#disconnect()");
                boolean isTryDisconnectSuccessfully = bluetoothClient.disconnect();
                PlottLogger.info(TAG, "disconnectFromAlnorel(): isTryDisconnectSuccessfully = " + isTryDisconnectSuccessfully);
                return isTryDisconnectSuccessfully;
            }
        });
    }

    @Override
    public Observable<List<WiFiNetwork>> scanWifiNetworks() {
        // Emits the scanned network list from handleData. If the write fails, it emits the null
        // default instead of a list.
        return Observable.defer(new Func0<Observable<List<WiFiNetwork>>>() {
            @Override
            public Observable<List<WiFiNetwork>> call() {
                PlottLogger.info(TAG, "getWiFiNetworks()");
                RequestMethod RequestMethod = com.alnorel.android.setup.repositories.AlnorelRepositoryBTImpl.RequestMethod.GET_WIFI;
                setCurrentRequest(RequestMethod);
                return sendRequest(RequestMethod, CubeMessageConverter.getWiFiNetworks(), null);
            }
        });
    }

    @Override
    public Observable<Boolean> updateCubeInfo(@NonNull final CubeInfo cubeInfo) {
        PlottLogger.info(TAG, "setOwner()");
        if (cubeInfo == null) {
            throw new IllegalArgumentException("CubeInfo can't be null");
        }

        // pendingOwner is set together with the pending request at subscribe time, so that the
        // SET_OWNER reply is checked against this cubeInfo. The write-failure default is false.
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                RequestMethod RequestMethod = com.alnorel.android.setup.repositories.AlnorelRepositoryBTImpl.RequestMethod.SET_OWNER;
                setCurrentRequest(RequestMethod);
                pendingOwner = cubeInfo;
                return sendRequest(RequestMethod, CubeMessageConverter.setOwner(cubeInfo), false);
            }
        });
    }

    @Override
    public Single<GetCapabilitiesResponse> getCapabilities3() {
        // Defers so that the pending state and the write happen per subscription, not when
        // getCapabilities3 is called.
        return Single.defer(this::getCapabilities);
    }

    @Override
    public Observable<WifiStatus> getStatus() {
        PlottLogger.info(TAG, "getStatus()");

        // The raw WifiStatusResponse from GET_STATUS, or null on failure, goes through
        // WifiStatusResponseFunc1 so that subscribers always receive a parsed WifiStatus.
        return Observable.defer(new Func0<Observable<WifiStatusResponse>>() {
            @Override
            public Observable<WifiStatusResponse> call() {
                final RequestMethod requestMethod = RequestMethod.GET_STATUS;
                setCurrentRequest(requestMethod);
                return sendRequest(requestMethod, CubeMessageConverter.getStatus(), null);
            }
        }).map(new WifiStatusResponseFunc1());
    }

    @Override
    public Single<Pair<String, QRSetupIntent>> getQRSetupIntent() {
        return Single.error(new UnsupportedOperationException("getQRSetupIntent not available in bluetooth mode"));
    }

    @Override
    public Observable<Boolean> isFirmwareUpToDate() {
        // Sends the bye message tagged BYE and emits the success flag. On API versions before 1.4
        // the result comes from the write callback; on later versions it comes from the reply
        // notification.
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                PlottLogger.info(TAG, "sendBye()");
                RequestMethod bye = com.alnorel.android.setup.repositories.AlnorelRepositoryBTImpl.RequestMethod.BYE;
                setCurrentRequest(bye);
                return sendRequest(bye, CubeMessageConverter.bye(), false);
            }
        });
    }

    @Override
    public Observable<Boolean> isCubeRegistered() {
        // Sends the identify message. handleWroteData completes it with the write status, so true
        // means the characteristic write succeeded, not that any reply was received.
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                PlottLogger.info(TAG, "identifyDevice()");
                RequestMethod identify = com.alnorel.android.setup.repositories.AlnorelRepositoryBTImpl.RequestMethod.IDENTIFY;
                setCurrentRequest(identify);
                return sendRequest(identify, CubeMessageConverter.identify(), false);
            }
        });
    }

    @Override
    public Observable<CubeInfo> getCubeInfo() {
        // Sends the GET_OWNER request and emits the cube's owner info, or null when the reply
        // cannot be read or the write fails.
        return Observable.defer(new Func0<Observable<CubeInfo>>() {
            @Override
            public Observable<CubeInfo> call() {
                PlottLogger.info(TAG, "getOwner()");
                RequestMethod RequestMethod = com.alnorel.android.setup.repositories.AlnorelRepositoryBTImpl.RequestMethod.GET_OWNER;
                setCurrentRequest(RequestMethod);
                return sendRequest(RequestMethod, CubeMessageConverter.getOwner(), null);
            }
        });
    }

    @Override
    public Single<CheckRunId> runNetworkCheck2(@NonNull NetworkCheckType type) {
        // The empty Observable delayed by 500 ms holds back subscription, so the request is marked
        // pending and written 500 ms after subscribing. Each subscription sends a new request.
        return Single.defer(() -> runNetworkCheck(type))
                .delaySubscription(Observable.empty().delaySubscription(500L, TimeUnit.MILLISECONDS));
    }

    @Override
    public Single<CheckStatusResponse> getNetworkCheckStatus(long id) {
        // Same 500 ms delay as runNetworkCheck2. Repeated subscriptions poll the status of one
        // check id, one request at a time.
        return Single.defer(() -> getCheckStatus(id))
                .delaySubscription(Observable.empty().delaySubscription(500L, TimeUnit.MILLISECONDS));
    }

    /**
     * Opens a GATT connection to the address rather than sending any message. CONNECT stays
     * pending until service discovery succeeds and onConnected dispatches true. If no connection
     * attempt can be started, it emits false. If discovery fails, nothing is ever emitted.
     */
    @Override
    public Observable<Boolean> isWifiPasswordValid(@NonNull final String address) {
        PlottLogger.info(TAG, "connectToAlnorel(): address = " + address);
        if (TextUtils.isEmpty(address)) {
            throw new IllegalArgumentException("Address can't be null or empty");
        }

        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                RequestMethod requestMethod = RequestMethod.CONNECT;
                setCurrentRequest(requestMethod);
                boolean isTryConnectSuccessfully = bluetoothClient.connect(address);
                PlottLogger.info(TAG, "connectToAlnorel(): isTryConnectSuccessfully = " + isTryConnectSuccessfully);
                if (isTryConnectSuccessfully) {
                    return observeResponse(requestMethod);
                } else {
                    clearCurrentRequest();
                    return Observable.just(false);
                }
            }
        });
    }

    @Override
    public Observable<Boolean> isWifiConnected() {
        // Sends the setup-off message tagged SETUP_OFF. It finishes on the same version rule as
        // BYE: the write callback before 1.4, the reply notification from 1.4.
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                PlottLogger.info(TAG, "setupOff()");
                RequestMethod requestMethod = RequestMethod.SETUP_OFF;
                setCurrentRequest(requestMethod);
                return sendRequest(requestMethod, CubeMessageConverter.setupOff(), false);
            }
        });
    }

    @Override
    public Observable<WiFiNetwork> connectToWifi(@NonNull final WifiInfoInput wifiInfo) {
        if (wifiInfo == null) {
            throw new IllegalArgumentException("wifiInfo shouldn't be null");
        }
        // Sends the Wi-Fi settings and emits the network the cube reports as current, or null when
        // the reply lacks it or the write fails.
        return Observable.defer(new Func0<Observable<WiFiNetwork>>() {
            @Override
            public Observable<WiFiNetwork> call() {
                PlottLogger.info(TAG, "setWiFiSettings(): " + wifiInfo);
                RequestMethod RequestMethod = com.alnorel.android.setup.repositories.AlnorelRepositoryBTImpl.RequestMethod.SET_WIFI;
                setCurrentRequest(RequestMethod);
                return sendRequest(RequestMethod, CubeMessageConverter.setWiFiSettings(wifiInfo), null);
            }
        });
    }

    /**
     * Subscribing only resets the API version to V1_0. The connection, the pending request and
     * pendingOwner are left as they are.
     */
    @Override
    public Completable release() {
        PlottLogger.info(TAG, "release()");

        return Completable.fromAction(new Action0() {
            @Override
            public void call() {
                cubeApiVersion = CubeApiVersions.V1_0.getVersion();
            }
        });
    }

    /**
     * Tags both pending requests and dispatched replies. DISCONNECT is only dispatched, from
     * onDisconnected; no method sets it as the pending request.
     */
    private enum RequestMethod {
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
     * A null response becomes parseStatus(null), so a failed status request still maps to a
     * WifiStatus value.
     */
    private static class WifiStatusResponseFunc1 implements Func1<WifiStatusResponse, WifiStatus> {
        @Override
        public WifiStatus call(WifiStatusResponse wifiStatusResponse) {
            return WifiStatus.parseStatus(wifiStatusResponse == null ? null : wifiStatusResponse.getWifiStatus());
        }
    }

    /**
     * Owns the Bluetooth manager, the adapter and at most one GATT connection, and forwards GATT
     * callbacks to the listener. If initialize fails in the constructor, the adapter stays null,
     * so connect, disconnect and writes return false.
     */
    private static class BluetoothClient {

        private static final String TAG = "BluetoothClient";

        private final Context context;
        private final BluetoothClientListener listener;

        private BluetoothManager bluetoothManager;
        private BluetoothAdapter bluetoothAdapter;
        private BluetoothGatt bluetoothGatt;

        BluetoothClient(@NonNull Context context, @NonNull BluetoothClientListener listener) {
            if (context == null) {
                throw new IllegalArgumentException("Context can't be null");
            }
            if (listener == null) {
                throw new IllegalArgumentException("BluetoothClientListener can't be null");
            }
            this.context = context;
            this.listener = listener;
            initialize();
        }

        /**
         * Field initializers run before the constructor body, so this callback exists before
         * initialize and any connect.
         */
        private final BluetoothGattCallback gattCallback = new BluetoothClientGattCallback();

        /**
         * Receives the results of the GATT callbacks; BluetoothClientListenerImpl is its only
         * implementation here.
         */
        interface BluetoothClientListener {

            void onCharacteristicRead(@NonNull BluetoothGattCharacteristic characteristic, boolean hasSucceeded);

            void onCharacteristicChange(@NonNull BluetoothGattCharacteristic characteristic, boolean hasSucceeded);

            void onCharacteristicWrote(@NonNull BluetoothGattCharacteristic characteristic, boolean hasSucceeded);

            void onConnected();

            void onDisconnected();
        }

        // Returns the first service characteristic used for exchanging setup messages with the cube
        @Nullable
        private BluetoothGattCharacteristic findCharacteristic() {
            // Looks for a characteristic with a fixed UUID in each service, in the order
            // getServices returns them. Before service discovery has finished, the service list is
            // empty, so the method returns null.
            if (isConnected()) {
                List<BluetoothGattService> gattServices = getServices();
                if (gattServices != null) {
                    for (BluetoothGattService bluetoothGattService : gattServices) {
                        BluetoothGattCharacteristic bluetoothGattCharacteristic = bluetoothGattService.getCharacteristic(UUID.fromString("3fbf20cd-c75f-4a9b-a5c0-5f6f660489ec"));
                        if (bluetoothGattCharacteristic != null) {
                            return bluetoothGattCharacteristic;
                        }
                    }
                    PlottLogger.warn(TAG, "Characteristic not found!");
                } else {
                    PlottLogger.warn(TAG, "getCharacteristic(): getSupportedGattServices() returns null");
                }
            } else {
                PlottLogger.warn(TAG, "getCharacteristic(): isConnected = " + isConnected());
            }
            return null;
        }

        /**
         * Closes any earlier GATT before opening a new one with autoConnect off. True only means a
         * connection attempt has started; the link is ready after onConnectionStateChange and
         * onServicesDiscovered.
         */
        boolean connect(String address) {
            if (bluetoothAdapter == null) {
                return false;
            }
            BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(address);
            if (bluetoothDevice == null) {
                return false;
            }
            if (bluetoothGatt != null) {
                bluetoothGatt.close();
            }
            bluetoothGatt = bluetoothDevice.connectGatt(context, false, gattCallback);
            return true;
        }

        /**
         * Returns false when nothing is open. Otherwise it drops the GATT reference, so
         * isConnected becomes false and findCharacteristic returns null from then on. The
         * connection-state callback also calls it after a disconnect.
         */
        boolean disconnect() {
            if (bluetoothAdapter == null || bluetoothGatt == null) {
                PlottLogger.warn(TAG, "disconnect: BluetoothAdapter not initialized");
                return false;
            }
            bluetoothGatt.abortReliableWrite();
            if (bluetoothGatt != null) {
                bluetoothGatt.close();
                bluetoothGatt.disconnect();
                bluetoothGatt = null;
            }
            return true;
        }

        @Nullable
        String getAddress() {
            // Null when no GATT object exists or it has no device.
            if (isConnected()) {
                BluetoothDevice device = bluetoothGatt.getDevice();
                if (device != null) {
                    return device.getAddress();
                } else {
                    PlottLogger.warn(TAG, "getAddress(): BluetoothGatt#getDevice() returns null");
                }
            }
            return null;
        }

        List<BluetoothGattService> getServices() {
            // Null when no GATT object exists, which findCharacteristic treats differently from an
            // empty list.
            return bluetoothGatt == null ? null : bluetoothGatt.getServices();
        }

        boolean initialize() {
            if (bluetoothManager == null) {
                // The manager is fetched only once, but the adapter is fetched again on each call.
                bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
                if (bluetoothManager == null) {
                    PlottLogger.errorWithThrowable(TAG, new IllegalStateException("Unable to initialize BluetoothManager."), "initialize failed");
                    return false;
                }
            }

            bluetoothAdapter = bluetoothManager.getAdapter();
            if (bluetoothAdapter == null) {
                PlottLogger.errorWithThrowable(TAG, new IllegalStateException("Unable to obtain a BluetoothAdapter."), "initialize failed");
                return false;
            }

            return true;
        }

        /**
         * True as soon as a GATT object exists, even before the link is up or services are
         * discovered.
         */
        boolean isConnected() {
            return bluetoothManager != null && bluetoothAdapter != null && bluetoothGatt != null;
        }

        /**
         * Enables local notifications for the characteristic before each write, so that replies
         * reach onCharacteristicChanged. The result only reflects whether the write was queued;
         * the notification result is just logged.
         */
        boolean writeCharacteristicValue(BluetoothGattCharacteristic characteristic, boolean enabled) {
            if (bluetoothAdapter == null || bluetoothGatt == null) {
                PlottLogger.warn(TAG, "writeCharacteristic(): BluetoothAdapter not initialized");
                return false;
            }
            String str = new String(characteristic.getValue());
            boolean isSet = bluetoothGatt.setCharacteristicNotification(characteristic, enabled);
            boolean writeCharacteristic = bluetoothGatt.writeCharacteristic(characteristic);
            PlottLogger.info(TAG, "writeCharacteristic(" + str + ")  = " + isSet + ":" + writeCharacteristic);
            return writeCharacteristic;
        }

        private class BluetoothClientGattCallback extends BluetoothGattCallback {

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                listener.onCharacteristicChange(characteristic, true);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                listener.onCharacteristicRead(characteristic, status == BluetoothGatt.GATT_SUCCESS);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                listener.onCharacteristicWrote(characteristic, status == BluetoothGatt.GATT_SUCCESS);
            }

            @Override
            public synchronized void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                // On connect, service discovery is started; CONNECT is dispatched only after
                // discovery succeeds. On disconnect, the GATT is released, and the listener then
                // dispatches DISCONNECT and resets the API version.
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    PlottLogger.info(TAG, "Connected to GATT apiAddress.");
                    if (bluetoothGatt != null) {
                        PlottLogger.info(TAG, "Attempting to start service discovery:" +
                                bluetoothGatt.discoverServices());
                    } else {
                        PlottLogger.warn(TAG, "Attempting to start service discovery, but BluetoothGatt is null.");
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    PlottLogger.info(TAG, "Disconnected from GATT apiAddress.");
                    disconnect();
                    listener.onDisconnected();
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                // Any other status is only logged, which leaves a pending CONNECT waiting.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    listener.onConnected();
                } else {
                    PlottLogger.warn(TAG, "onServicesDiscovered received: " + status);
                }
            }
        }
    }

    /**
     * Rebuilds multi-packet messages from notifications and forwards events into the outer
     * repository's dispatch methods.
     */
    private class BluetoothClientListenerImpl implements BluetoothClient.BluetoothClientListener {

        private static final String TAG = "BluetoothClientListenerImpl";

        /**
         * Bytes of the message being assembled. A first packet replaces it, and it is not cleared
         * after a message is handled.
         */
        private byte[] receivedBytes = new byte[0];

        // Starts a new buffer with the first part, otherwise appends to the received bytes
        private void storeData(byte[] data, boolean isFirstPart) {
            if (isFirstPart) {
                receivedBytes = data;
            } else {
                // Example: with 20 buffered bytes and a 5-byte packet, copyOf grows the buffer to
                // 25 bytes and keeps the 20, and arraycopy writes the new 5 bytes at index 20.
                byte[] dataArray = new byte[data.length + receivedBytes.length];
                int cursor = receivedBytes.length;
                dataArray = Arrays.copyOf(receivedBytes, dataArray.length);
                System.arraycopy(data, 0, dataArray, cursor, data.length);
                receivedBytes = dataArray;
            }
        }

        private void clearBuffer() {
            receivedBytes = new byte[0];
        }

        // A message starts with a packet whose first byte is 1 and ends with a packet whose last byte is 0
        @Override
        public void onCharacteristicChange(@NonNull BluetoothGattCharacteristic characteristic, boolean hasSucceeded) {
            PlottLogger.info(TAG, "onCharacteristicChange(): hasSucceeded = " + hasSucceeded
                    + ", toString = \n" + characteristic.getStringValue(0));
            // A failed notification discards any partly built message.
            if (!hasSucceeded) {
                clearBuffer();
                return;
            }
            byte[] data = characteristic.getValue();
            if (data != null && data.length > 0) {
                // Worked cases: one packet [1,…,0] is stored as a first packet and handled at
                // once. Packets [1,…,x], [y,…,z], [w,…,0] are handled as store, append by the last
                // check, then append and handle. A packet that is neither a start nor an end is
                // appended to whatever the buffer holds.
                if (data[0] == 1) {
                    storeData(data, true);
                }
                if (data[data.length - 1] == 0) {
                    if (data[0] != 1) {
                        storeData(data, false);
                    }
                    // The whole buffer is passed, still including the leading 1 and trailing 0
                    // bytes, and always with isSuccess true.
                    handleData(receivedBytes, true);
                }
                if (data[0] != 1 && data[data.length - 1] != 0) {
                    storeData(data, false);
                }
            }
        }

        @Override
        public void onCharacteristicRead(@NonNull BluetoothGattCharacteristic characteristic, boolean hasSucceeded) {
            PlottLogger.info(TAG, "onCharacteristicRead(): hasSucceeded = " + hasSucceeded);
        }

        @Override
        public void onCharacteristicWrote(@NonNull BluetoothGattCharacteristic characteristic, boolean hasSucceeded) {
            PlottLogger.info(TAG, "onCharacteristicWrote(): hasSucceeded = " + hasSucceeded + ", toString = \n" + characteristic.getStringValue(0));
            // Every write completion is forwarded, including writes for requests answered by
            // notification; handleWroteData decides which ones to finish.
            handleWroteData(hasSucceeded);
        }

        @Override
        public void onConnected() {
            PlottLogger.info(TAG, "onConnected()");
            // Sent after service discovery succeeds, which completes a pending CONNECT and clears
            // any other pending request.
            dispatchItem(RequestMethod.CONNECT, true);
        }

        @Override
        public void onDisconnected() {
            PlottLogger.info(TAG, "onDisconnected()");
            dispatchItem(RequestMethod.DISCONNECT, true);
            // Resetting to V1_0 makes the next device count as pre-1.4 until its first message
            // reports a version.
            cubeApiVersion = CubeApiVersions.V1_0.getVersion();
        }
    }
}
