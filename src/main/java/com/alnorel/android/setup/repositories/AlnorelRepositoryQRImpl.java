/*
 * Implements AlnorelRepository for setup by QR code; the only live calls go to PrivateApi.
 * getQRSetupIntent generates a short random code, sends it in a setup-intent request, and pairs
 * the code with the returned intent, so the caller gets the code and the server's intent together.
 * checkQRSetupStatus fetches the setup status and fails the Single until the status reports
 * completion.
 */
package com.alnorel.android.setup.repositories;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import rx.Completable;
import rx.Observable;
import rx.Single;
import com.alnorel.android.common.old.cubeapi.CubeApiVersion;
import com.alnorel.android.common.old.cubeapi.CubeApiVersions;
import com.alnorel.android.common.old.cubeapi.entity.CubeInfo;
import com.alnorel.android.common.old.cubeapi.entity.WifiInfoInput;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.core.device.entity.CheckRunId;
import com.alnorel.android.core.device.entity.CheckStatusResponse;
import com.alnorel.android.core.device.entity.GetCapabilitiesResponse;
import com.alnorel.android.core.device.entity.NetworkCheckType;
import com.alnorel.android.core.device.entity.WiFiNetwork;
import com.alnorel.android.core.device.entity.WifiStatus;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.network.entity.ResponseWrapper;
import com.alnorel.android.core.network.entity.cube.setup.QRSetupIntent;
import com.alnorel.android.core.network.entity.cube.setup.QRSetupStatus;
import com.alnorel.android.core.network.entity.requests.SetupIntentRequest;

import java.security.SecureRandom;
import java.util.List;
import java.util.Locale;

/**
 * AlnorelRepository for QR setup. Only getApiVersion, getQRSetupIntent and checkQRSetupStatus do
 * work. Every other operation emits UnsupportedOperationException through its returned stream
 * instead of throwing.
 */
public class AlnorelRepositoryQRImpl implements AlnorelRepository {

    /**
     * Lowercased with Locale.ROOT so the alphabet does not depend on the device's default locale.
     * It holds 26 letters and 10 digits, 36 symbols in all.
     */
    private static final String ALPHANUMERIC_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toLowerCase(Locale.ROOT);

    /**
     * One shared SecureRandom, a cryptographically strong generator, supplies the characters for
     * every generated code.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Created by the first getInstance call. Later calls return this same object and ignore their
     * privateApi argument.
     */
    private static AlnorelRepositoryQRImpl instance;

    private final CubeApiVersion apiVersion;
    private final PrivateApi privateApi;

    @NonNull
    public static AlnorelRepositoryQRImpl getInstance(@NonNull final PrivateApi privateApi) {
        if (instance == null) {
            instance = new AlnorelRepositoryQRImpl(privateApi);
        }

        return instance;
    }

    private AlnorelRepositoryQRImpl(@NonNull final PrivateApi privateApi) {
        // The API version is fixed at V1_0 for the lifetime of this repository.
        this.apiVersion = CubeApiVersions.V1_0.getVersion();
        this.privateApi = privateApi;
    }

    @Override
    public CubeApiVersion getApiVersion() {
        return apiVersion;
    }

    @Override
    public Completable release() {
        return Completable.error(
                new UnsupportedOperationException("This operation is not available in QR mode")
        );
    }

    @Override
    public Observable<Boolean> isCubeConnected() {
        return Observable.error(
                new UnsupportedOperationException("This operation is not available in QR mode")
        );
    }

    @Override
    public Observable<Boolean> isCubeRegistered() {
        return Observable.error(
                new UnsupportedOperationException("This operation is not available in QR mode")
        );
    }

    @Override
    public Observable<CubeInfo> getCubeInfo() {
        return Observable.error(
                new UnsupportedOperationException("This operation is not available in QR mode")
        );
    }

    @Override
    public Single<CheckRunId> runNetworkCheck2(@NonNull NetworkCheckType type) {
        return Single.error(
                new UnsupportedOperationException("This operation is not available in QR mode")
        );
    }

    @Override
    public Single<CheckStatusResponse> getNetworkCheckStatus(long id) {
        return Single.error(
                new UnsupportedOperationException("This operation is not available in QR mode")
        );
    }

    @Override
    public Observable<Boolean> isCubeNameAvailable(@NonNull String cubeName) {
        return Observable.error(
                new UnsupportedOperationException("This operation is not available in QR mode")
        );
    }

    @Override
    public Observable<Boolean> isCubeSetupPending(@NonNull String hardwareId) {
        return Observable.error(
                new UnsupportedOperationException("This operation is not available in QR mode")
        );
    }

    @Override
    public Observable<List<WiFiNetwork>> scanWifiNetworks() {
        return Observable.error(
                new UnsupportedOperationException("This operation is not available in QR mode")
        );
    }

    @Override
    public Observable<Boolean> isWifiPasswordValid(@NonNull String wifiPassword) {
        return Observable.error(
                new UnsupportedOperationException("This operation is not available in QR mode")
        );
    }

    @Override
    public Observable<WiFiNetwork> connectToWifi(@NonNull WifiInfoInput wifiInfo) {
        return Observable.error(
                new UnsupportedOperationException("This operation is not available in QR mode")
        );
    }

    @Override
    public Observable<Boolean> updateCubeInfo(@NonNull CubeInfo updatedCubeInfo) {
        return Observable.error(
                new UnsupportedOperationException("This operation is not available in QR mode")
        );
    }

    @Override
    public Single<GetCapabilitiesResponse> getCapabilities3() {
        return Single.error(
                new UnsupportedOperationException("This operation is not available in QR mode")
        );
    }

    @Override
    public Observable<WifiStatus> getStatus() {
        return Observable.error(
                new UnsupportedOperationException("This operation is not available in QR mode")
        );
    }

    @Override
    public Observable<Boolean> isWifiConnected() {
        return Observable.error(
                new UnsupportedOperationException("This operation is not available in QR mode")
        );
    }

    @Override
    public Observable<Boolean> isFirmwareUpToDate() {
        return Observable.error(
                new UnsupportedOperationException("This operation is not available in QR mode")
        );
    }

    @Override
    public Single<Pair<String, QRSetupIntent>> getQRSetupIntent() {
        // Four characters from a 36-symbol alphabet give 36^4 = 1,679,616 possible codes, for
        // example "k3z9".
        final String uniqueCode = generateRandomCode(4);
        // The lambda captures the code, so the emitted pair's first element is exactly the code
        // sent in the request and its second element is the response data.
        return privateApi.setupQRIntent(new SetupIntentRequest(uniqueCode))
                .map(response -> toSetupIntentPair(uniqueCode, response));
    }

    @Override
    public Single<QRSetupStatus> checkQRSetupStatus(long setupId) {
        // A status that is not completed becomes an IllegalStateException, so the Single succeeds
        // only once setup has finished. To check again later, a caller has to call this method
        // again.
        return privateApi.checkQRSetupStatus(setupId)
                .flatMap(AlnorelRepositoryQRImpl::mapCompletedSetupStatus)
                .map(ResponseWrapper::getData);
    }

    /**
     * Passes a completed wrapper through unchanged and turns an incomplete one into an error. The
     * map in checkQRSetupStatus unwraps the data afterwards.
     */
    private static Single<ResponseWrapper<QRSetupStatus>> mapCompletedSetupStatus(ResponseWrapper<QRSetupStatus> responseWrapper) {
        QRSetupStatus setupStatus = responseWrapper.getData();
        return setupStatus.isCompleted() ? Single.just(responseWrapper)
                : Single.error(new IllegalStateException("not yet completed"));
    }

    /**
     * Builds the pair with the generated code first and response.getData() second.
     */
    private static Pair toSetupIntentPair(String uniqueCode, ResponseWrapper response) {
        return new Pair(uniqueCode, response.getData());
    }

    /**
     * Appends one randomly chosen character per iteration. For a positive len the post-decrement
     * loop runs exactly len times, so len 4 gives four characters and len 0 gives an empty string.
     */
    private static String generateRandomCode(int len) {
        final StringBuilder randomCode = new StringBuilder();
        while(len-- != 0) {
            final int character = RANDOM.nextInt(ALPHANUMERIC_CHARS.length());
            randomCode.append(ALPHANUMERIC_CHARS.charAt(character));
        }

        return randomCode.toString();
    }
}
